// Stand-in for Minecraft 1.20.1's net.minecraft.client.Camera: only the members this mod calls or overrides.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
	private Vec3 position = Vec3.f_82478_;
	private Entity entity;
	private float xRot, yRot;

	// Stand-in for setup(BlockGetter, Entity, boolean, boolean, float): first person at the entity's eyes.
	public void setup(Entity entity, float partialTick) {
		this.entity = entity;
		position = entity.m_20299_(partialTick);
		m_90572_(entity.m_146908_(), entity.m_146909_());
	}

	protected void m_90572_(float yRot, float xRot) {
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public void setAnglesInternal(float yaw, float pitch) { m_90572_(yaw, pitch); }
	public Vec3 m_90583_() { return position; }
	public float m_90589_() { return xRot; }
	public float m_90590_() { return yRot; }
	public Entity m_90592_() { return entity; }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.WalkAnimationState: only the members this mod calls or overrides.
package net.minecraft.world.entity;

public class WalkAnimationState {
	private float speed;
	// Found by reflection under this name.
	private float f_267358_;

	public void m_267771_(float speed) { this.speed = speed; }
	public void m_267566_(float targetSpeed, float factor) { speed += (targetSpeed - speed) * factor; f_267358_ += speed; }
	public float m_267731_() { return speed; }
	public float m_267590_(float partialTick) { return f_267358_ - speed * (1.0F - partialTick); }
	public boolean m_267780_() { return speed > 1.0E-5F; }
}

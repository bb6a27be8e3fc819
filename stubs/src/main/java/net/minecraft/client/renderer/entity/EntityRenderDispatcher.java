// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRenderDispatcher: only the members this mod calls or overrides.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/**
 * render only translates the pose and calls the type's renderer, skipping types without one; the
 * game's render also applies the render offset and draws the shadow, fire and hitbox.
 */
public class EntityRenderDispatcher {
	public Map<EntityType<?>, EntityRenderer<?>> f_114362_ = Map.of();
	public int rendered; // stand-in: entities drawn so far
	private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();

	// Stand-in for onResourceManagerReload: one renderer per registered entity type.
	public void reload(EntityRendererProvider.Context context) { f_114362_ = EntityRenderers.m_174049_(context); }

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) { return (EntityRenderer<? super T>) f_114362_.get(entity.m_6095_()); }

	public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
		EntityRenderer<? super E> renderer = m_114382_(entity);
		if (renderer == null) return;
		pose.m_85836_();
		pose.m_85837_(x, y, z);
		renderer.m_7392_(entity, yaw, partialTick, pose, buffers, packedLight);
		pose.m_85849_();
		rendered++;
	}

	public ItemInHandRenderer m_234586_() { return itemInHandRenderer; }
}

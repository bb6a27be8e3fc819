// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.LivingEntityRenderer: only the members this mod calls or overrides.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M f_115290_;
	protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		f_115290_ = model;
	}

	public final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }

	@Override public M m_7200_() { return f_115290_; }

	// As the game (with last tick's body and head turns).
	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
		// Unlike the game, riding, baby and sleeping poses are ignored, and an invisible body is
		// never drawn translucent.
		pose.m_85836_();
		float bodyRot = entity.f_20884_, netHeadYaw = entity.f_20886_ - bodyRot, bob = entity.f_19797_ + partialTick;
		float headPitch = entity.f_19860_ + (entity.m_146909_() - entity.f_19860_) * partialTick;
		m_7523_(entity, pose, bob, bodyRot, partialTick);
		pose.m_85841_(-1.0F, -1.0F, 1.0F);
		m_7546_(entity, pose, partialTick);
		pose.m_252880_(0.0F, -1.501F, 0.0F);
		float speed = Math.min(entity.f_267362_.m_267731_(), 1.0F), position = entity.f_267362_.m_267590_(partialTick);
		f_115290_.m_6839_(entity, position, speed, partialTick);
		f_115290_.m_6973_(entity, position, speed, bob, netHeadYaw, headPitch);
		if (!entity.m_20145_())
			f_115290_.m_7695_(pose, buffers.m_6299_(f_115290_.m_103119_(m_5478_(entity))), packedLight, m_115338_(entity, 0.0F), 1, 1, 1, 1);
		if (!entity.m_5833_())
			for (RenderLayer<T, M> layer : f_115291_)
				layer.m_6494_(pose, buffers, packedLight, entity, position, speed, partialTick, bob, netHeadYaw, headPitch);
		pose.m_85849_();
		super.m_7392_(entity, entityYaw, partialTick, pose, buffers, packedLight);
	}

	/**
	 * Only turns the body; the game's version also tips over dying entities, spins riptide
	 * attackers, lays down sleepers and shakes freezing ones.
	 */
	protected void m_7523_(T entity, PoseStack pose, float ageInTicks, float bodyRot, float partialTick) {
		pose.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyRot));
	}

	protected void m_7546_(T entity, PoseStack pose, float partialTick) { }

	public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
		return (int) (whiteOverlayProgress * 15.0F) | (entity.f_20919_ > 0 ? 3 : 10) << 16;
	}
}

// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.ItemInHandRenderer: only the members this mod calls or overrides.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

public class ItemInHandRenderer {
	public int handsRendered;

	// Stand-in for renderItem(LivingEntity, ItemStack, ItemDisplayContext, boolean, PoseStack, MultiBufferSource, int).
	public void renderHand(LivingEntity entity, HumanoidArm arm, PoseStack pose, MultiBufferSource buffers, int light) { handsRendered++; }
}

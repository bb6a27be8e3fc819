// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.LightningBoltRenderer: only the members this mod calls or overrides.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LightningBolt;

public class LightningBoltRenderer extends EntityRenderer<LightningBolt> {
	public LightningBoltRenderer(EntityRendererProvider.Context context) { super(context); }
	@Override public ResourceLocation m_5478_(LightningBolt bolt) { return new ResourceLocation("minecraft", "textures/atlas/blocks.png"); }
}

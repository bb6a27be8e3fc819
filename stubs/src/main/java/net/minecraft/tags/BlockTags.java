// Stand-in for Minecraft 1.20.1 / Forge 47's net.minecraft.tags.BlockTags: only the members this mod calls or overrides.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
	private static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.m_135788_(new ResourceLocation("block"));
	public static final TagKey<Block> f_13035_ = create(new ResourceLocation("leaves"));

	public static TagKey<Block> create(ResourceLocation name) { return TagKey.m_203882_(BLOCK, name); }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks: only the members this mod calls or overrides.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public class Blocks {
	public static final Block f_50016_ = new Block("air", 0.0F);
	public static final Block f_50069_ = new Block("stone", 1.5F);
	public static final Block f_50050_ = new Block("oak_leaves", 0.2F, BlockTags.f_13035_);
	public static final Block f_50752_ = new Block("bedrock", -1.0F);
}

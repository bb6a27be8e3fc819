// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockBehaviour: only the members this mod calls or overrides.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public abstract class BlockBehaviour {
	public abstract static class BlockStateBase {
		private final Block block;

		protected BlockStateBase(Block block) { this.block = block; }
		public boolean m_60713_(Block b) { return block == b; }
		public boolean m_204336_(TagKey<Block> tag) { return block.tags.contains(tag); }
		/**
		 * Only the stub's single air block counts, whereas in vanilla cave air and void air are
		 * air too.
		 */
		public boolean m_60795_() { return block == Blocks.f_50016_; }
		public float m_60800_(BlockGetter level, BlockPos pos) { return block.destroyTime; }
		@Override public String toString() { return block.toString(); }
	}
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.BlockHitResult: only the members this mod calls or overrides.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult {
	private final BlockPos pos;

	// Stand-in constructor (vanilla's takes the hit point and face): the hit block, or for a miss the block at the ray's end.
	public BlockHitResult(BlockPos pos, boolean miss) { this.pos = pos; }
	public BlockPos m_82425_() { return pos; }
}

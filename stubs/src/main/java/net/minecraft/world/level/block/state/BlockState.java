// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState: only the members this mod calls or overrides.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

// One state per block (the stand-in's blocks have no properties).
public class BlockState extends BlockBehaviour.BlockStateBase {
	public BlockState(Block block) { super(block); }
}

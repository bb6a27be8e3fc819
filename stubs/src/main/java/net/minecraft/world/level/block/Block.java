// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Block: only the members this mod calls or overrides.
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
	public static final int f_152402_ = 3;
	private final String id;
	public final float destroyTime;
	public final Set<TagKey<Block>> tags;
	private final BlockState defaultState = new BlockState(this);

	// Stand-in constructor: id, destroy time (-1: unbreakable) and tags (vanilla takes Properties; tags come from data).
	@SafeVarargs
	public Block(String id, float destroyTime, TagKey<Block>... tags) { this.id = id; this.destroyTime = destroyTime; this.tags = Set.of(tags); }
	public final BlockState m_49966_() { return defaultState; }
	@Override public String toString() { return "Block{minecraft:" + id + "}"; }
}

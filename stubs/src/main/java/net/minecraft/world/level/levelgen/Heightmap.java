// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.Heightmap: only the members this mod calls or overrides.
package net.minecraft.world.level.levelgen;

public class Heightmap {
	public enum Types { WORLD_SURFACE }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.GameType: only the members this mod calls or overrides.
package net.minecraft.world.level;

public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}

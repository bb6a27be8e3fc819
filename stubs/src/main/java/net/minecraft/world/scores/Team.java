// Stand-in for Minecraft 1.20.1's net.minecraft.world.scores.Team: only the members this mod calls or overrides.
package net.minecraft.world.scores;

public abstract class Team {
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal: only the members this mod calls or overrides.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
	public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {}
}

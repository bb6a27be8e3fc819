// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.Goal: only the members this mod calls or overrides.
package net.minecraft.world.entity.ai.goal;

// Goals are stored by their selector; of them only NearestAttackableTargetGoal's search runs here.
public abstract class Goal {
}

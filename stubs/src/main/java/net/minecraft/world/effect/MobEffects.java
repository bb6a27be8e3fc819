// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffects: only the members this mod calls or overrides.
package net.minecraft.world.effect;

public class MobEffects {
	public static final MobEffect f_19620_ = new MobEffect("effect.minecraft.levitation");
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffectInstance: only the members this mod calls or overrides.
package net.minecraft.world.effect;

public class MobEffectInstance {
	private final MobEffect effect;

	public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; }
	public MobEffect m_19544_() { return effect; }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources: only the members this mod calls or overrides.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

// One per level, as in the game: fall() is one shared instance.
public class DamageSources {
	private final DamageSource fall = new DamageSource("fall", null);

	public DamageSource m_268989_() { return fall; }
	public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob); }
}

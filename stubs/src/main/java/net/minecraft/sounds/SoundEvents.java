// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents: only the members this mod calls or overrides.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_11785_ = of("entity.cat.ambient");
	public static final SoundEvent f_11787_ = of("entity.cat.death");
	public static final SoundEvent f_11791_ = of("entity.cat.hurt");
	public static final SoundEvent f_11852_ = of("entity.enderman.teleport");
	public static final SoundEvent f_11913_ = of("entity.generic.explode");
	public static final SoundEvent f_12008_ = of("entity.iron_golem.hurt");
	public static final SoundEvent f_12010_ = of("entity.iron_golem.step");
	public static final SoundEvent f_12057_ = of("entity.iron_golem.attack");
	public static final SoundEvent f_12059_ = of("entity.iron_golem.death");
	public static final SoundEvent f_12313_ = of("entity.player.attack.crit");
	public static final SoundEvent f_12317_ = of("entity.player.attack.sweep");

	/**
	 * Builds the event without registering it, unlike the game, which also enters each of these
	 * fields in the sound event registry.
	 */
	private static SoundEvent of(String id) { return SoundEvent.m_262824_(new ResourceLocation(id)); }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes: only the members this mod calls or overrides.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType f_123766_ = new SimpleParticleType("minecraft:sweep_attack");
}

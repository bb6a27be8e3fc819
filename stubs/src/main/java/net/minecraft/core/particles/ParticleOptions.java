// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleOptions: only the members this mod calls or overrides.
package net.minecraft.core.particles;

public interface ParticleOptions {
	String m_5942_();
}

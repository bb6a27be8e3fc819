// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.SimpleParticleType: only the members this mod calls or overrides.
package net.minecraft.core.particles;

// Stand-in: named by its registry id (vanilla extends ParticleType and gets the id from the registry).
public class SimpleParticleType {
	private final String id;

	public SimpleParticleType(String id) { this.id = id; }
	@Override public String toString() { return id; }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffect: only the members this mod calls or overrides.
package net.minecraft.world.effect;

public class MobEffect {
	private final String descriptionId;

	public MobEffect(String descriptionId) { this.descriptionId = descriptionId; }
	@Override public String toString() { return descriptionId; }
}

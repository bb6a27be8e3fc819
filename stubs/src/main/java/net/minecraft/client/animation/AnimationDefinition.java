// Stand-in for Minecraft 1.20.1's net.minecraft.client.animation.AnimationDefinition: only the members this mod calls or overrides.
package net.minecraft.client.animation;

// Keeps nothing: the mod's animations are placeholders with no channels, so no bone ever moves.
public final class AnimationDefinition {
	private AnimationDefinition() {}

	public static class Builder {
		private Builder() {}
		public static Builder m_232275_(float lengthInSeconds) { return new Builder(); }
		public Builder m_232274_() { return this; }
		public AnimationDefinition m_232282_() { return new AnimationDefinition(); }
	}
}

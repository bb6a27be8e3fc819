// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.GameRules: only the members this mod calls or overrides.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class GameRules {
	public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);
	private final Map<Key<?>, BooleanValue> rules = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T m_46170_(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue)); }
	public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }

	public static final class Key<T> {
		private final boolean defaultValue;

		Key(String id, boolean defaultValue) { this.defaultValue = defaultValue; }
	}

	public static class BooleanValue {
		private boolean value;

		BooleanValue(boolean value) { this.value = value; }
		public boolean m_46223_() { return value; }
		/**
		 * The server is ignored, whereas vanilla also runs the rule's change callback through it.
		 */
		public void m_46246_(boolean value, MinecraftServer server) { this.value = value; }
	}
}

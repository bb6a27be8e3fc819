// Stand-in for Minecraft 1.20.1's net.minecraft.locale.Language: only the members this mod calls or overrides.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
	private static final Language INSTANCE = new Language();
	private final Map<String, String> entries = new HashMap<>();

	public static Language getInstance() { return INSTANCE; }
	// Stand-in extra: the loader fills the table from the mods' lang files.
	public void put(String key, String value) { entries.put(key, value); }
	public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}

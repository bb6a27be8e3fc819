// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.MutableComponent: only the members this mod calls or overrides.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

// Literal text, or a translation key looked up in Language when read.
public class MutableComponent implements Component {
	private final String text, key;

	MutableComponent(String text, String key) { this.text = text; this.key = key; }
	@Override public String getString() { return text != null ? text : Language.getInstance().getOrDefault(key); }
	@Override public String toString() { return getString(); }
}

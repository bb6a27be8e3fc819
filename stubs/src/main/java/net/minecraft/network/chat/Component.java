// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component: only the members this mod calls or overrides.
package net.minecraft.network.chat;

public interface Component {
	String getString();
	static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
	static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }
}

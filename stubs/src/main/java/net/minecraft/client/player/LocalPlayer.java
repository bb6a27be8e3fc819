// Stand-in for Minecraft 1.20.1's net.minecraft.client.player.LocalPlayer: only the members this mod calls or overrides.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	// stand-in: the chat lines shown to this player
	public final List<Component> messages = new ArrayList<>();

	public LocalPlayer(ClientLevel level, String name) { super(level, name); }
	public void m_213846_(Component message) { messages.add(message); }
	public boolean m_7578_() { return true; }
}

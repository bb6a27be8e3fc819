// Stand-in for Minecraft 1.20.1's net.minecraft.server.players.PlayerList: only the members this mod calls or overrides.
package net.minecraft.server.players;

public class PlayerList {
	private int viewDistance = 10;

	public int m_11312_() { return viewDistance; }
	public void m_11217_(int viewDistance) { this.viewDistance = viewDistance; }
}

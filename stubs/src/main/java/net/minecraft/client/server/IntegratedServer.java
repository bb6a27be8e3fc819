// Stand-in for Minecraft 1.20.1's net.minecraft.client.server.IntegratedServer: only the members this mod calls or overrides.
package net.minecraft.client.server;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
	public IntegratedServer(String worldName) { super(worldName); }

	// As the game: the server's view distance follows the client's render distance (at least 2)
	@Override
	public void tickServer() {
		m_6846_().m_11217_(Math.max(2, Minecraft.m_91087_().f_91066_.m_231984_().m_231551_()));
		super.tickServer();
	}
}

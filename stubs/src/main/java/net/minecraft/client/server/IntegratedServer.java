// Stand-in for Minecraft 1.20.1's net.minecraft.client.server.IntegratedServer: only the members this mod calls or overrides.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
	public IntegratedServer(String worldName) { super(worldName); }
}

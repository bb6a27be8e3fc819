// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer: only the members this mod calls or overrides.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
	// stand-in: the boss bars this player was added to (ServerBossEvent keeps it), in order
	public final Set<ServerBossEvent> bossEvents = new LinkedHashSet<>();

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level, name);
	}

	public boolean setGameMode(GameType gameMode) {
		if (this.gameMode == gameMode) return false;
		this.gameMode = gameMode;
		return true;
	}
}

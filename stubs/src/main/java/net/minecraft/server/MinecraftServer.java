// Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer: only the members this mod calls or overrides.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public abstract class MinecraftServer {
	private final String worldName;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final Commands commands = new Commands();
	private final PlayerList playerList = new PlayerList();
	private int tickCount;

	protected MinecraftServer(String worldName) {
		this.worldName = worldName;
		// Only the overworld is registered, so getAllLevels and tickServer see a single level; the
		// game also loads the nether and the end.
		levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
		// The world's save folder, as the game makes it when a world is created or opened
		try { Files.createDirectories(m_129843_(new LevelResource(""))); } catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public final ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
	public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
	// Under the game directory, which the launcher gives as an absolute path
	public Path m_129843_(LevelResource resource) { return Path.of("saves", worldName).toAbsolutePath().resolve(resource.m_78187_()); }
	public Commands m_129892_() { return commands; }
	public PlayerList m_6846_() { return playerList; }
	public int m_129921_() { return tickCount; }

	public void tickServer() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		++tickCount;
		for (ServerLevel level : levels.values()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level));
			level.tick();
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}
}

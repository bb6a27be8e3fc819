// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerChunkCache: only the members this mod calls.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

// No chunks are loaded here; the cache only hands entity removal on to its level's chunk map.
public class ServerChunkCache {
	private final ChunkMap chunkMap;

	ServerChunkCache(ChunkMap chunkMap) { this.chunkMap = chunkMap; }

	public void m_8443_(Entity entity) { chunkMap.m_140331_(entity); }
}

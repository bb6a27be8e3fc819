// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ChunkMap: only the members this mod calls or overrides.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import net.minecraft.world.entity.Entity;

// Entity tracking: a player sees an entity within its type's tracking range (capped by the view distance of 10 chunks).
public class ChunkMap {
	private final ServerLevel level;
	public final Int2ObjectMap<TrackedEntity> f_140150_ = new Int2ObjectLinkedOpenHashMap<>();

	ChunkMap(ServerLevel level) { this.level = level; }

	protected void addEntity(Entity entity) {
		if (f_140150_.containsKey(entity.m_19879_())) throw new IllegalStateException("Entity is already tracked!");
		TrackedEntity tracked = new TrackedEntity(entity);
		f_140150_.put(entity.m_19879_(), tracked);
		tracked.updatePlayers();
		if (entity instanceof ServerPlayer player)
			for (TrackedEntity other : f_140150_.values()) if (other.entity != player) other.updatePlayer(player);
	}

	protected void m_140331_(Entity entity) {
		if (entity instanceof ServerPlayer player)
			for (TrackedEntity tracked : f_140150_.values()) tracked.removePlayer(player);
		TrackedEntity tracked = f_140150_.remove(entity.m_19879_());
		if (tracked != null) tracked.broadcastRemoved();
	}

	void tick() { for (TrackedEntity tracked : new ArrayList<>(f_140150_.values())) tracked.updatePlayers(); }

	public class TrackedEntity {
		public final Entity entity;
		private final int range;
		final Set<ServerPlayer> seenBy = new HashSet<>();

		TrackedEntity(Entity entity) {
			this.entity = entity;
			// The cap is fixed at 10 chunks and ignores a view distance set through
			// PlayerList.m_11217_, whereas the game caps by the server's current view distance.
			this.range = Math.min(entity.m_6095_().m_20681_() * 16, 10 * 16);
		}

		void updatePlayers() { for (ServerPlayer player : List.copyOf(level.m_6907_())) updatePlayer(player); }

		void updatePlayer(ServerPlayer player) {
			if (player == entity) return;
			double dx = player.m_20185_() - entity.m_20185_(), dz = player.m_20189_() - entity.m_20189_();
			if (dx * dx + dz * dz <= range * range) {
				if (seenBy.add(player)) entity.m_6457_(player);
			} else removePlayer(player);
		}

		void removePlayer(ServerPlayer player) { if (seenBy.remove(player)) entity.m_6452_(player); }
		void broadcastRemoved() { for (ServerPlayer player : List.copyOf(seenBy)) entity.m_6452_(player); }
	}
}

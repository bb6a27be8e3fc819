// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel: only the members this mod calls or overrides.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.logging.LogUtils;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntitySectionStorage;
import net.minecraft.world.level.entity.EntityTickList;
import net.minecraft.world.level.entity.LevelCallback;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	final List<ServerPlayer> f_8546_ = new ArrayList<>();
	final EntityTickList f_143243_ = new EntityTickList();
	private final PersistentEntitySectionManager<Entity> f_143244_ = new PersistentEntitySectionManager<>(Entity.class, new LevelCallback<>() {
		public void onTickingStart(Entity entity) { f_143243_.m_156908_(entity); }
		public void onTickingEnd(Entity entity) { f_143243_.m_156912_(entity); }

		public void onTrackingStart(Entity entity) {
			chunkMap.addEntity(entity);
			if (entity instanceof ServerPlayer player) f_8546_.add(player);
			entity.onAddedToWorld();
		}

		public void onTrackingEnd(Entity entity) {
			chunkMap.m_140331_(entity);
			if (entity instanceof ServerPlayer player) f_8546_.remove(player);
		}
	});
	public final ChunkMap chunkMap = new ChunkMap(this);
	private final ServerChunkCache chunkSource = new ServerChunkCache(chunkMap);
	// stand-in: every particle batch sent
	public final List<Particle> particles = new ArrayList<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	public MinecraftServer m_7654_() { return server; }
	public ServerChunkCache m_7726_() { return chunkSource; }
	public List<ServerPlayer> m_6907_() { return f_8546_; }

	public Entity m_6815_(int id) { return f_143244_.f_157494_.m_156812_(id); }
	public Iterable<Entity> m_8583_() { return f_143244_.f_157494_.getAllEntities(); }
	protected EntitySectionStorage<Entity> entitySections() { return f_143244_.f_157495_; }

	public boolean m_7967_(Entity entity) {
		if (entity.m_213877_()) {
			LogUtils.getLogger().warn("Tried to add entity {} but it was marked as removed already", entity);
			return false;
		}
		// No Forge EntityJoinLevelEvent is posted here, so a listener cannot cancel the join; in
		// the game a cancelled event makes this return false.
		return f_143244_.addNewEntity(entity);
	}

	public void addNewPlayer(ServerPlayer player) { m_7967_(player); }

	public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		// No particle packet goes out: the batch is only recorded, and the spread and speed
		// arguments are dropped. The return value still counts players within 32 blocks, as the
		// game's does.
		particles.add(new Particle(type, x, y, z, count));
		int sent = 0;
		for (ServerPlayer player : f_8546_) {
			double dx = player.m_20185_() - x, dy = player.m_20186_() - y, dz = player.m_20189_() - z;
			if (dx * dx + dy * dy + dz * dz < 32 * 32) sent++;
		}
		return sent;
	}

	// Tracking, every ticking entity, then (stand-in for the connection's player tick) the player tick events.
	public void tick() {
		chunkMap.tick();
		f_143243_.forEach(entity -> {
			if (!entity.m_213877_()) tickNonPassenger(entity);
		});
		for (ServerPlayer player : List.copyOf(f_8546_)) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
		++gameTime;
	}

	public record Particle(SimpleParticleType type, double x, double y, double z, int count) {
	}
}

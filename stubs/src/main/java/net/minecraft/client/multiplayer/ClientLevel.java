// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientLevel: only the members this mod calls or overrides.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntitySectionStorage;
import net.minecraft.world.level.entity.EntityTickList;
import net.minecraft.world.level.entity.LevelCallback;
import net.minecraft.world.level.entity.TransientEntitySectionManager;

// The client's copies of the server's entities (Minecraft mirrors them after each server tick).
public class ClientLevel extends Level {
	final EntityTickList f_171630_ = new EntityTickList();
	private final TransientEntitySectionManager<Entity> f_171631_ = new TransientEntitySectionManager<>(Entity.class, new LevelCallback<>() {
		public void onTickingStart(Entity entity) { f_171630_.m_156908_(entity); }
		public void onTickingEnd(Entity entity) { f_171630_.m_156912_(entity); }
		public void onTrackingStart(Entity entity) { entity.onAddedToWorld(); }
		public void onTrackingEnd(Entity entity) {}
	});

	public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

	public void addEntity(Entity entity) {
		removeEntity(entity.m_19879_(), Entity.RemovalReason.DISCARDED);
		f_171631_.addEntity(entity);
	}

	public void removeEntity(int id, Entity.RemovalReason reason) {
		Entity entity = m_6815_(id);
		if (entity != null) entity.m_142467_(reason);
	}

	public void tickEntities() {
		f_171630_.forEach(entity -> {
			// Passengers are ticked here too and a throwing tick is not caught, while the game
			// skips passengers and guards each tick.
			if (!entity.m_213877_()) tickNonPassenger(entity);
		});
	}

	public void setGameTime(long gameTime) { this.gameTime = gameTime; }
	public Entity m_6815_(int id) { return f_171631_.f_157637_.m_156812_(id); }
	public Iterable<Entity> m_104735_() { return f_171631_.f_157637_.getAllEntities(); }
	protected EntitySectionStorage<Entity> entitySections() { return f_171631_.f_157638_; }
	/**
	 * Records the sound instead of playing it, and distanceDelay is ignored.
	 */
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) { sounds.add(new Sound(sound, x, y, z, volume, pitch)); }
}

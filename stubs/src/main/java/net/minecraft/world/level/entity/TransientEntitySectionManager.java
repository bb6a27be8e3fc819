// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.entity.TransientEntitySectionManager: only the members this mod calls or overrides.
package net.minecraft.world.level.entity;

import com.mojang.logging.LogUtils;

import net.minecraft.world.entity.Entity;

public class TransientEntitySectionManager<T extends EntityAccess> {
	private final LevelCallback<T> callbacks;
	public final EntityLookup<T> f_157637_ = new EntityLookup<>();
	public final EntitySectionStorage<T> f_157638_;

	public TransientEntitySectionManager(Class<T> entityClass, LevelCallback<T> callbacks) {
		this.callbacks = callbacks;
		this.f_157638_ = new EntitySectionStorage<>(entityClass);
	}

	/**
	 * Tracking and ticking always start, whereas vanilla starts each only if the section's
	 * visibility allows it.
	 */
	public void addEntity(T entity) {
		f_157637_.m_156814_(entity);
		long key = EntitySectionStorage.sectionKey(entity.m_20183_());
		EntitySection<T> section = f_157638_.m_156893_(key);
		section.add(entity);
		entity.setLevelCallback(new Callback(entity, key, section));
		callbacks.onTrackingStart(entity);
		callbacks.onTickingStart(entity);
	}

	public class Callback implements EntityInLevelCallback {
		public final T f_157668_;
		private long f_157669_;
		private EntitySection<T> f_157670_;

		Callback(T entity, long key, EntitySection<T> section) {
			f_157668_ = entity;
			f_157669_ = key;
			f_157670_ = section;
		}

		public void m_142044_() {
			long key = EntitySectionStorage.sectionKey(f_157668_.m_20183_());
			if (key != f_157669_) {
				if (!f_157670_.remove(f_157668_)) LogUtils.getLogger().warn("Entity {} wasn't found in section", f_157668_);
				if (f_157670_.isEmpty()) f_157638_.remove(f_157669_);
				f_157670_ = f_157638_.m_156893_(key);
				f_157670_.add(f_157668_);
				f_157669_ = key;
			}
		}

		/**
		 * onDestroyed is never called, unlike vanilla, which calls it after tracking ends.
		 */
		public void m_142472_(Entity.RemovalReason reason) {
			if (!f_157670_.remove(f_157668_)) LogUtils.getLogger().warn("Entity {} wasn't found in section", f_157668_);
			callbacks.onTickingEnd(f_157668_);
			callbacks.onTrackingEnd(f_157668_);
			f_157637_.m_156822_(f_157668_);
			f_157668_.setLevelCallback(EntityInLevelCallback.f_156799_);
			if (f_157670_.isEmpty()) f_157638_.remove(f_157669_);
		}
	}
}

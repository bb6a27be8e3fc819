// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.entity.PersistentEntitySectionManager: only the members this mod calls or overrides.
package net.minecraft.world.level.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import com.mojang.logging.LogUtils;

import net.minecraft.world.entity.Entity;

// Every section ticks: an added entity is tracked and ticked at once, as in loaded chunks.
public class PersistentEntitySectionManager<T extends EntityAccess> {
	final Set<UUID> f_157491_ = new HashSet<>();
	private final LevelCallback<T> callbacks;
	public final EntityLookup<T> f_157494_ = new EntityLookup<>();
	public final EntitySectionStorage<T> f_157495_;

	public PersistentEntitySectionManager(Class<T> entityClass, LevelCallback<T> callbacks) {
		this.callbacks = callbacks;
		this.f_157495_ = new EntitySectionStorage<>(entityClass);
	}

	public boolean addNewEntity(T entity) {
		if (!f_157491_.add(entity.m_20148_())) {
			LogUtils.getLogger().warn("UUID of added entity already exists: {}", entity);
			return false;
		}
		long key = EntitySectionStorage.sectionKey(entity.m_20183_());
		EntitySection<T> section = f_157495_.m_156893_(key);
		section.add(entity);
		entity.setLevelCallback(new Callback(entity, key, section));
		// No onCreated callback is fired, unlike vanilla, which fires it for entities not spawned
		// by world generation.
		m_157575_(entity);
		m_157564_(entity);
		return true;
	}

	void m_157564_(T entity) { callbacks.onTickingStart(entity); }
	void m_157570_(T entity) { callbacks.onTickingEnd(entity); }

	void m_157575_(T entity) {
		f_157494_.m_156814_(entity);
		callbacks.onTrackingStart(entity);
	}

	void m_157580_(T entity) {
		callbacks.onTrackingEnd(entity);
		f_157494_.m_156822_(entity);
	}

	public class Callback implements EntityInLevelCallback {
		public final T f_157609_;
		private long f_157610_;
		private EntitySection<T> f_157611_;

		Callback(T entity, long key, EntitySection<T> section) {
			f_157609_ = entity;
			f_157610_ = key;
			f_157611_ = section;
		}

		/**
		 * No tracking or ticking status changes on a section move, whereas vanilla updates them
		 * from the old and new section visibility.
		 */
		public void m_142044_() {
			long key = EntitySectionStorage.sectionKey(f_157609_.m_20183_());
			if (key != f_157610_) {
				if (!f_157611_.remove(f_157609_)) LogUtils.getLogger().warn("Entity {} wasn't found in section", f_157609_);
				if (f_157611_.isEmpty()) f_157495_.remove(f_157610_);
				f_157611_ = f_157495_.m_156893_(key);
				f_157611_.add(f_157609_);
				f_157610_ = key;
			}
		}

		/**
		 * Ticking and tracking always end here and onDestroyed is never called, unlike vanilla,
		 * which checks the section status and the removal reason.
		 */
		public void m_142472_(Entity.RemovalReason reason) {
			if (!f_157611_.remove(f_157609_)) LogUtils.getLogger().warn("Entity {} wasn't found in section", f_157609_);
			m_157570_(f_157609_);
			m_157580_(f_157609_);
			f_157491_.remove(f_157609_.m_20148_());
			f_157609_.setLevelCallback(EntityInLevelCallback.f_156799_);
			if (f_157611_.isEmpty()) f_157495_.remove(f_157610_);
		}
	}
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.entity.EntityLookup: only the members this mod calls or overrides.
package net.minecraft.world.level.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

public class EntityLookup<T extends EntityAccess> {
	public final Int2ObjectMap<T> f_156807_ = new Int2ObjectLinkedOpenHashMap<>();
	public final Map<UUID, T> f_156808_ = new HashMap<>();

	public void m_156814_(T entity) {
		UUID uuid = entity.m_20148_();
		if (f_156808_.containsKey(uuid)) {
			LogUtils.getLogger().warn("Duplicate entity UUID {}: {}", uuid, entity);
		} else {
			f_156808_.put(uuid, entity);
			f_156807_.put(entity.m_19879_(), entity);
		}
	}

	public void m_156822_(T entity) {
		f_156808_.remove(entity.m_20148_());
		f_156807_.remove(entity.m_19879_());
	}

	public T m_156812_(int id) { return f_156807_.get(id); }
	public Iterable<T> getAllEntities() { return Collections.unmodifiableCollection(f_156807_.values()); }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.entity.EntitySectionStorage: only the members this mod calls or overrides.
package net.minecraft.world.level.entity;

import it.unimi.dsi.fastutil.longs.Long2ObjectAVLTreeMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import net.minecraft.core.BlockPos;

public class EntitySectionStorage<T extends EntityAccess> {
	private final Class<T> entityClass;
	public final Long2ObjectMap<EntitySection<T>> f_156852_ = new Long2ObjectAVLTreeMap<>();

	public EntitySectionStorage(Class<T> entityClass) { this.entityClass = entityClass; }
	public EntitySection<T> m_156893_(long key) { return f_156852_.computeIfAbsent(key, k -> new EntitySection<>(entityClass)); }
	void remove(long key) { f_156852_.remove(key); }

	// SectionPos.asLong of the block position's section
	static long sectionKey(BlockPos pos) { return ((long) (pos.m_123341_() >> 4) & 4194303L) << 42 | ((long) (pos.m_123342_() >> 4) & 1048575L) | ((long) (pos.m_123343_() >> 4) & 4194303L) << 20; }
}

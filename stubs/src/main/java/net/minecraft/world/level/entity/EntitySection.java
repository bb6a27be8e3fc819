// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.entity.EntitySection: only the members this mod calls or overrides.
package net.minecraft.world.level.entity;

import net.minecraft.util.ClassInstanceMultiMap;

public class EntitySection<T extends EntityAccess> {
	public final ClassInstanceMultiMap<T> f_156827_;

	public EntitySection(Class<T> entityClass) { f_156827_ = new ClassInstanceMultiMap<>(entityClass); }
	public void add(T entity) { f_156827_.add(entity); }
	public boolean remove(T entity) { return f_156827_.remove(entity); }
	public boolean isEmpty() { return f_156827_.isEmpty(); }
}

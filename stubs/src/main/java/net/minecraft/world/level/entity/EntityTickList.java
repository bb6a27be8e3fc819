// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.entity.EntityTickList: only the members this mod calls or overrides.
package net.minecraft.world.level.entity;

import java.util.function.Consumer;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import net.minecraft.world.entity.Entity;

// Changes made while forEach runs go to a copy (vanilla's copy-on-write), so iteration tolerates them.
public class EntityTickList {
	public Int2ObjectMap<Entity> f_156903_ = new Int2ObjectLinkedOpenHashMap<>();
	public Int2ObjectMap<Entity> f_156904_ = new Int2ObjectLinkedOpenHashMap<>();
	public Int2ObjectMap<Entity> f_156905_;

	public void m_156907_() {
		if (f_156905_ == f_156903_) {
			f_156904_.clear();
			f_156904_.putAll(f_156903_);
			Int2ObjectMap<Entity> active = f_156903_;
			f_156903_ = f_156904_;
			f_156904_ = active;
		}
	}

	public void m_156908_(Entity entity) {
		m_156907_();
		f_156903_.put(entity.m_19879_(), entity);
	}

	public void m_156912_(Entity entity) {
		m_156907_();
		f_156903_.remove(entity.m_19879_());
	}

	public boolean contains(Entity entity) { return f_156903_.containsKey(entity.m_19879_()); }

	public void forEach(Consumer<Entity> action) {
		if (f_156905_ != null) throw new UnsupportedOperationException("Only one concurrent iteration supported");
		f_156905_ = f_156903_;
		try {
			for (Entity entity : f_156903_.values()) action.accept(entity);
		} finally {
			f_156905_ = null;
		}
	}
}

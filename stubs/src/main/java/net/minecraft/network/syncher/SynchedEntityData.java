// Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.SynchedEntityData: only the members this mod calls or overrides.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	// Last id handed out per entity class; a subclass numbers on from its nearest superclass, as in the game.
	private static final Map<Class<?>, Integer> ID_POOL = new HashMap<>();
	private final Map<Integer, Item<?>> items = new LinkedHashMap<>();

	public SynchedEntityData(Entity entity) {}

	public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> type, EntityDataSerializer<T> serializer) {
		int id = 0;
		if (ID_POOL.containsKey(type)) id = ID_POOL.get(type) + 1;
		else for (Class<?> c = type; c != Entity.class; ) {
			c = c.getSuperclass();
			if (ID_POOL.containsKey(c)) { id = ID_POOL.get(c) + 1; break; }
		}
		ID_POOL.put(type, id);
		return serializer.m_135021_(id);
	}

	public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
		if (items.putIfAbsent(key.m_135015_(), new Item<>(key, value)) != null) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
	}
	public <T> T m_135370_(EntityDataAccessor<T> key) { return item(key).value; }
	public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
		Item<T> item = item(key);
		if (!Objects.equals(value, item.value)) { item.value = value; item.dirty = true; }
	}

	@SuppressWarnings("unchecked")
	private <T> Item<T> item(EntityDataAccessor<T> key) {
		Item<T> item = (Item<T>) items.get(key.m_135015_());
		if (item == null) throw new IllegalArgumentException("No data value with id " + key.m_135015_() + " is defined");
		return item;
	}

	// The network's part: values changed since the last pack (null when none), values off their defaults (null when none),
	// and assigning such values on the receiving side (null: nothing to assign).
	public List<DataValue<?>> m_135378_() { return pack(Item::takeDirty); }
	public List<DataValue<?>> m_252804_() { return pack(i -> !Objects.equals(i.value, i.initial)); }
	public void m_135356_(List<DataValue<?>> values) {
		if (values != null) for (DataValue<?> v : values) if (items.containsKey(v.f_252469_())) items.get(v.f_252469_()).assign(v.f_252525_());
	}
	private List<DataValue<?>> pack(Predicate<Item<?>> which) {
		List<DataValue<?>> list = new ArrayList<>();
		for (Item<?> i : items.values()) if (which.test(i)) list.add(i.value());
		return list.isEmpty() ? null : list;
	}

	public record DataValue<T>(int f_252469_, EntityDataSerializer<T> f_252511_, T f_252525_) {}

	private static final class Item<T> {
		final EntityDataAccessor<T> key;
		final T initial;
		T value;
		boolean dirty;

		Item(EntityDataAccessor<T> key, T value) { this.key = key; this.initial = value; this.value = value; }
		boolean takeDirty() { boolean d = dirty; dirty = false; return d; }
		DataValue<T> value() { return new DataValue<>(key.m_135015_(), key.m_135016_(), key.m_135016_().m_7020_(value)); }
		@SuppressWarnings("unchecked")
		void assign(Object v) { value = (T) v; }
	}
}

// Stand-in for Minecraft 1.20.1's net.minecraft.util.ClassInstanceMultiMap: only the members this mod calls or overrides.
package net.minecraft.util;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// An object sits in the list of every known class it is an instance of; find() makes a class known.
public class ClassInstanceMultiMap<T> extends AbstractCollection<T> {
	public final Map<Class<?>, List<T>> f_13527_ = new HashMap<>();
	private final Class<T> baseClass;
	private final List<T> allInstances = new ArrayList<>();

	public ClassInstanceMultiMap(Class<T> baseClass) {
		this.baseClass = baseClass;
		f_13527_.put(baseClass, allInstances);
	}

	public boolean add(T o) {
		boolean added = false;
		for (Map.Entry<Class<?>, List<T>> e : f_13527_.entrySet())
			if (e.getKey().isInstance(o)) added |= e.getValue().add(o);
		return added;
	}

	public boolean remove(Object o) {
		boolean removed = false;
		for (Map.Entry<Class<?>, List<T>> e : f_13527_.entrySet())
			if (e.getKey().isInstance(o)) removed |= e.getValue().remove(o);
		return removed;
	}

	public boolean contains(Object o) { return find(o.getClass()).contains(o); }

	@SuppressWarnings("unchecked")
	public <S> Collection<S> find(Class<S> type) {
		if (!baseClass.isAssignableFrom(type)) throw new IllegalArgumentException("Don't know how to search for " + type);
		List<? extends T> list = f_13527_.computeIfAbsent(type, c -> {
			List<T> found = new ArrayList<>();
			for (T t : allInstances) if (c.isInstance(t)) found.add(t);
			return found;
		});
		return (Collection<S>) Collections.unmodifiableCollection(list);
	}

	public Iterator<T> iterator() { return Collections.unmodifiableList(allInstances).iterator(); }
	public int size() { return allInstances.size(); }
}

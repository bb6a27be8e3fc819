// Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.EntityDataSerializer: only the members this mod calls or overrides.
package net.minecraft.network.syncher;

// Stand-in: only the value copy (nothing is written to a network buffer here).
public interface EntityDataSerializer<T> {
	T m_7020_(T value);

	default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }
}

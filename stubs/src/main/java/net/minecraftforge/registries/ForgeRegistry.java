// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistry: only the members this mod calls.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    // Returned by getKey for an unregistered value, and its value by getValue for an unknown key (null: none).
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceKey<V>> keys = new IdentityHashMap<>();

    ForgeRegistry(ResourceLocation name, ResourceLocation defaultKey) {
        this.key = ResourceKey.m_135788_(name);
        this.defaultKey = defaultKey;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        // A repeated key replaces the earlier value in this stub, whereas Forge rejects a name
        // registered twice.
        values.put(key, value);
        keys.put(value, ResourceKey.m_135785_(this.key, key));
    }

    public Optional<ResourceKey<V>> getResourceKey(V value) {
        return Optional.ofNullable(keys.get(value));
    }

    @Override
    public ResourceLocation getKey(V value) {
        ResourceKey<V> found = keys.get(value);
        return found == null ? defaultKey : found.m_135782_();
    }

    @Override
    public V getValue(ResourceLocation key) {
        V value = values.get(key);
        return value == null && defaultKey != null ? values.get(defaultKey) : value;
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return values.containsKey(key);
    }
}

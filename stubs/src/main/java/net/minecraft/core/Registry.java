// Stand-in for Minecraft 1.20.1's net.minecraft.core.Registry: only the members this mod calls or overrides (none: the type bounds ResourceKey and TagKey).
package net.minecraft.core;

public interface Registry<T> {
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.entity.LevelCallback: only the members this mod calls or overrides.
package net.minecraft.world.level.entity;

public interface LevelCallback<T> {
	void onTickingStart(T entity);
	void onTickingEnd(T entity);
	void onTrackingStart(T entity);
	void onTrackingEnd(T entity);
}

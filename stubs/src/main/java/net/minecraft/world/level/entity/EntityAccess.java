// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.entity.EntityAccess: only the members this mod calls or overrides.
package net.minecraft.world.level.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;

public interface EntityAccess {
	int m_19879_();
	UUID m_20148_();
	BlockPos m_20183_();
	void setLevelCallback(EntityInLevelCallback callback);
	boolean m_142391_();
}

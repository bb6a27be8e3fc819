// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelAccessor: only the members this mod calls or overrides.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public interface LevelAccessor extends BlockGetter, LevelWriter {
	MinecraftServer m_7654_();
}

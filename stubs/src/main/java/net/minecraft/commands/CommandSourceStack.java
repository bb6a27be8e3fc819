// Stand-in for Minecraft 1.20.1's net.minecraft.commands.CommandSourceStack: only the members this mod calls or overrides.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

// Keeps what a recorded command is read by: where, in which level, as which entity, and whether silently.
public class CommandSourceStack {
	private final Vec3 position;
	private final ServerLevel level;
	private final Entity entity;
	private final boolean silent;

	public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, Entity entity) {
		this(position, level, entity, false);
	}
	private CommandSourceStack(Vec3 position, ServerLevel level, Entity entity, boolean silent) { this.position = position; this.level = level; this.entity = entity; this.silent = silent; }
	public CommandSourceStack m_81324_() { return new CommandSourceStack(position, level, entity, true); }
	public Vec3 m_81371_() { return position; }
	public ServerLevel m_81372_() { return level; }
	public Entity m_81373_() { return entity; }
	// Stand-in extra: whether withSuppressedOutput was applied.
	public boolean isSilent() { return silent; }
}

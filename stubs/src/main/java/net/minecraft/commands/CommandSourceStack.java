// Stand-in for Minecraft 1.20.1's net.minecraft.commands.CommandSourceStack: only the members this mod calls or overrides.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

// Keeps only where a command runs from (all a recorded command keeps).
public class CommandSourceStack {
	private final Vec3 position;

	public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel, String textName, Component displayName, MinecraftServer server, Entity entity) {
		this.position = position;
	}

	// Output is never shown here, so the suppressed-output stack is the same one.
	public CommandSourceStack m_81324_() { return this; }
	public Vec3 m_81371_() { return position; }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.commands.Commands: only the members this mod calls or overrides.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.Vec3;

// No command runs here: each one is recorded with where it was run.
public class Commands {
	// Stand-in extra: every command performed, in order.
	public static final List<Recorded> RECORDED = new ArrayList<>();

	public record Recorded(String command, Vec3 position) {}

	public int m_230957_(CommandSourceStack source, String command) {
		RECORDED.add(new Recorded(command.startsWith("/") ? command.substring(1) : command, source.m_81371_()));
		return 0;
	}
}

// Stand-in for Minecraft 1.20.1's net.minecraft.commands.CommandSource: only the members this mod calls or overrides.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
	CommandSource f_80164_ = message -> {};

	void m_213846_(Component message);
}

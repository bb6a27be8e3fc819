// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerBossEvent: only the members this mod calls or overrides.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

// Players see the bar while it is visible; each player also lists the bars it was added to (ServerPlayer.bossEvents).
public class ServerBossEvent extends BossEvent {
	private final Set<ServerPlayer> players = new LinkedHashSet<>();
	private boolean visible = true;

	public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(UUID.randomUUID(), name, color, overlay); }
	public void m_6543_(ServerPlayer player) { if (players.add(player)) player.bossEvents.add(this); }
	public void m_6539_(ServerPlayer player) { if (players.remove(player)) player.bossEvents.remove(this); }
	public boolean m_8323_() { return visible; }
	public void m_8321_(boolean visible) { this.visible = visible; }
}

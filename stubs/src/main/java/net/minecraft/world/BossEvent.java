// Stand-in for Minecraft 1.20.1's net.minecraft.world.BossEvent: only the members this mod calls or overrides.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
	protected Component name;
	protected float progress = 1.0F;
	protected BossBarColor color;

	/**
	 * The id and overlay are dropped here; the game keeps both.
	 */
	public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; this.color = color; }
	public Component m_18861_() { return name; }
	public void m_6456_(Component name) { this.name = name; }
	public float m_142717_() { return progress; }
	public void m_142711_(float progress) { this.progress = progress; }
	public BossBarColor m_18862_() { return color; }

	public enum BossBarColor { WHITE }
	public enum BossBarOverlay { PROGRESS }
}

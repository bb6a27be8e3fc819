// Stand-in for Forge 47's net.minecraftforge.client.event.CustomizeGuiOverlayEvent: only the members this mod calls or overrides.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.BossEvent;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

// Forge's constructors also take the game window.
public abstract class CustomizeGuiOverlayEvent extends Event {
	private final GuiGraphics guiGraphics;

	/**
	 * The partial tick is dropped and cannot be read back, whereas Forge's event keeps it and
	 * returns it from getPartialTick.
	 */
	protected CustomizeGuiOverlayEvent(GuiGraphics guiGraphics, float partialTick) { this.guiGraphics = guiGraphics; }
	public GuiGraphics getGuiGraphics() { return guiGraphics; }

	@Cancelable
	public static class BossEventProgress extends CustomizeGuiOverlayEvent {
		private final BossEvent bossEvent;
		private final int x, y;
		private int increment;

		public BossEventProgress(GuiGraphics guiGraphics, float partialTick, BossEvent bossEvent, int x, int y, int increment) {
			super(guiGraphics, partialTick);
			this.bossEvent = bossEvent;
			this.x = x;
			this.y = y;
			this.increment = increment;
		}

		public BossEvent getBossEvent() { return bossEvent; }
		public int getX() { return x; }
		public int getY() { return y; }
		public int getIncrement() { return increment; }
		public void setIncrement(int increment) { this.increment = increment; }
	}
}

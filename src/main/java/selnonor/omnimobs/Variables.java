/*
 * Holds a shared screen-flash flag and its countdown. On each start-phase, server-side level tick
 * of the level the local player is in, it lowers the countdown and switches the flag off once it
 * runs out.
 */
package selnonor.omnimobs;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

// Client only: it compares the level with the local player's, which a dedicated server has not
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class Variables {
	public static boolean screenFlash = false;
	/**
	 * Ticks left while the flag is on. For example, 3 turns the flag off on the third matching
	 * tick, and 0 or less turns it off on the next one.
	 */
	public static int screenFlashTimer = 0;

	@SubscribeEvent
	public static void updateScreenFlash(TickEvent.LevelTickEvent event) {
		if (!event.level.m_5776_() && event.phase == TickEvent.Phase.START && event.type == TickEvent.Type.LEVEL
				&& event.side == LogicalSide.SERVER) {
			// Checks for a local player first, so the level comparison is skipped when there is
			// none.
			if (Minecraft.m_91087_().f_91074_ != null
					&& event.level.m_46472_().equals(Minecraft.m_91087_().f_91074_.m_9236_().m_46472_())) {
				// The timer only moves while the flag is true, so setting the timer alone has no
				// effect.
				if (screenFlash) {
					screenFlashTimer--;
					if (screenFlashTimer <= 0) {
						screenFlash = false;
					}
				}

			}
		}
	}

}

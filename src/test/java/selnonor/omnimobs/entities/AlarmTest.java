/*
 * Checks that an Alarm opens a boss bar titled with its health and draws its held-item layer for
 * two hands each frame, and that killing it takes the bar off the client's screen.
 */
package selnonor.omnimobs.entities;

import static org.junit.jupiter.api.Assertions.*;

import selnonor.omnimobs.ModTestBase;
import selnonor.omnimobs.init.EntityInit;

import net.minecraft.client.renderer.ItemInHandRenderer;

import org.junit.jupiter.api.Test;

class AlarmTest extends ModTestBase {

    @Test
    void alarmIsABossDrawnWithItsHeldItemLayer() {
        summon(EntityInit.ALARM.get(), 3, 64, 0);
        assertEquals("Alarm §r§c500/500", minecraft.visibleBossEvents().get(0).m_18861_().getString());
        ItemInHandRenderer hands = minecraft.m_91290_().m_234586_();
        int before = hands.handsRendered;
        tick(1);
        assertEquals(2, hands.handsRendered - before);
    }

    @Test
    void killedByThePlayerItsBarLeavesTheScreen() {
        Alarm alarm = summon(EntityInit.ALARM.get(), 3, 64, 0);
        // Each try deals 1000 through the player's damage source, for up to 2000 ticks, until
        // m_213877_ turns true.
        assertTrue(tickUntil(2000, () -> {
            alarm.m_6469_(player().m_269291_().m_269333_(player()), 1000);
            return alarm.m_213877_();
        }));
        // One more tick lets the removal reach the client's visible bars.
        tick(1);
        assertTrue(minecraft.visibleBossEvents().isEmpty());
    }
}

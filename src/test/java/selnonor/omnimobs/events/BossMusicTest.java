/*
 * Checks the iron golem theme on the client. A boss 30 blocks away starts the theme, stops the
 * alarm theme and stores a count in the local player's persistent data. The theme plays again when
 * that count is forced down to 1, and moving 5000 blocks away stops it and zeroes the count on
 * both the local player and the server player.
 */
package selnonor.omnimobs.events;

import static org.junit.jupiter.api.Assertions.*;

import selnonor.omnimobs.ModTestBase;
import selnonor.omnimobs.init.EntityInit;
import selnonor.omnimobs.init.SoundInit;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

class BossMusicTest extends ModTestBase {
    private static final String KEY = "omnimobsIronGolemTheme", STOP = "stopsound @s * omnimobs:iron_golem_theme";

    /**
     * Counts how many times the client level has recorded this theme being played.
     */
    private long themes() { return minecraft.f_91073_.sounds.stream().filter(s -> s.sound() == SoundInit.IRON_GOLEM_THEME.get()).count(); }

    @Test
    void themeStartsNearItsBossRepeatsOnItsCountAndStopsAway() {
        summon(EntityInit.IRON_GOLEM.get(), 30, 64, 0);
        CompoundTag counter = minecraft.f_91074_.getPersistentData();
        tick(1);
        assertEquals(1, themes());
        assertEquals(4438, counter.m_128459_(KEY));
        assertFalse(commands().contains(STOP));
        assertTrue(commands().contains("stopsound @s * omnimobs:alarm_theme"));
        tick(5);
        assertEquals(1, themes());
        // Forcing the count down to 1 makes the next tick play the theme again.
        counter.m_128347_(KEY, 1);
        tick(1);
        assertEquals(2, themes());

        player().m_6021_(5000, 64, 0);
        tick(1);
        assertTrue(commands().contains(STOP));
        assertEquals(0, counter.m_128459_(KEY));
        assertEquals(0, player().getPersistentData().m_128459_(KEY));
        player().m_6021_(0, 64, 0);
        tick(1);
        assertEquals(3, themes());
    }
}

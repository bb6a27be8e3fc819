/*
 * Drives an Iron Golem through its timed attacks and checks that each step fires on its tick. The
 * steps are the punch, the smash, the flex and the bang, with their sounds, CameraShakeEntity
 * spawns, photon commands and target changes. The field t keeps how many ticks at has run, so each
 * at call moves to a tick on one shared count. Ticks run by other helpers are not in t, so they
 * must be added by hand or later calls shift by that many.
 */
package selnonor.omnimobs.entities;

import static org.junit.jupiter.api.Assertions.*;
import static selnonor.omnimobs.entities.IronGolem.*;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.StreamSupport;

import selnonor.omnimobs.ModTestBase;
import selnonor.omnimobs.init.EntityInit;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class IronGolemTest extends ModTestBase {
    private IronGolem golem;
    private int t;

    private boolean is(EntityDataAccessor<Boolean> flag) { return golem.m_20088_().m_135370_(flag); }
    /**
     * Counts every sound the level recorded with that event, so repeated plays add up.
     */
    private long sounds(SoundEvent sound) { return level().sounds.stream().filter(s -> s.sound() == sound).count(); }
    private long shakes() { return StreamSupport.stream(level().m_8583_().spliterator(), false).filter(e -> e instanceof CameraShakeEntity).count(); }
    private Husk husk(double x) { return summon(EntityType.f_20458_, x, 64, 0); }

    // Fails unless the condition first holds on exactly that tick (counted from t = 0).
    private void at(int tick, BooleanSupplier fired) {
        // Example: with t = 11, at(26) runs 14 ticks to reach tick 25, checks the condition is
        // false, then runs tick 26 and checks it is true. A tick not above t runs nothing first.
        tick(tick - 1 - t);
        assertFalse(fired.getAsBoolean(), "before tick " + tick);
        tick(1);
        t = tick;
        assertTrue(fired.getAsBoolean(), "at tick " + tick);
    }

    @Test
    void punchesTheSurvivalPlayerBesideItAndWhatStandsByWithShakeAndSound() {
        player().m_6034_(2, 64, 0);
        golem = summon(EntityInit.IRON_GOLEM.get(), 4, 64, 0);
        // From the golem at x 4, the husk at 1.2 is 2.8 blocks off and is hurt by the punch, while
        // the one at 0.5, 3.5 off, keeps full health.
        Husk near = husk(1.2), away = husk(0.5);
        assertTrue(tickUntil(60, () -> player().m_21223_() < 20));
        assertSame(player(), golem.m_5448_());
        assertTrue(near.m_21223_() < 20);
        assertEquals(20, away.m_21223_());
        assertEquals(1, shakes());
        assertEquals(1, sounds(SoundEvents.f_11913_));
        assertTrue(minecraft.visibleBossEvents().get(0).m_18861_().getString().contains("Iron Golem"));
    }

    @Test
    void punchAndSmashFireOnTheirTimerValuesAndItTakesTheNextTargetWhenOneDies() {
        golem = summon(EntityInit.IRON_GOLEM.get(), 2, 64, 0);
        // The next target is invulnerable: knocked back by the blast, a target would leave the smash's range
        Husk next = husk(40), inRange = husk(45), outOfRange = husk(52.5);
        next.m_20331_(true);
        at(11, () -> is(DATA_IS_PUNCHING));
        at(26, () -> sounds(SoundEvents.f_12057_) == 1);
        at(34, () -> sounds(SoundEvents.f_11913_) == 1 && shakes() == 1 && !player().m_6084_());
        // This tick runs outside at, so t is raised by hand to keep the later ticks on the same
        // count.
        tick(1);
        t++;
        assertSame(next, golem.m_5448_());
        at(61, () -> !is(DATA_IS_PUNCHING));
        // m_21525_ turns true on tick 310, with the punch flag already off.
        at(310, golem::m_21525_);
        assertFalse(is(DATA_IS_PUNCHING));
        at(320, () -> is(DATA_IS_SMASHING));
        at(343, () -> inRange.m_21223_() < 20);
        assertTrue(commands().containsAll(List.of(
                "photon fx photon:omnimobs_small_explosion block ~ ~ ~ 0 0 0 0 0 0 0 true true",
                "photon fx photon:omnimobs_small_shockwave block ~ ~ ~ 0 0 0 0 0 0 0 true true")));
        // The husk at 52.5, 50.5 blocks from the golem, takes no smash damage.
        assertEquals(20, outOfRange.m_21223_());
        at(400, () -> !is(DATA_IS_SMASHING) && !golem.m_21525_());
    }

    @Test
    void aSmashEndsWhenItsTargetHasLeftTheRange() {
        player().setGameMode(GameType.CREATIVE);
        golem = summon(EntityInit.IRON_GOLEM.get(), 2, 64, 0);
        Husk target = husk(40);
        target.m_20331_(true);
        at(320, () -> is(DATA_IS_SMASHING) && golem.m_21525_());
        // Moved to x 70, 68 blocks from the golem, the target no longer holds the smash, which is
        // off by tick 400.
        target.m_6034_(70, 64, 0);
        at(400, () -> !is(DATA_IS_SMASHING) && !golem.m_21525_());
    }

    @Test
    void flexPushesBackAPendingBangThatThenRunsWithoutATarget() {
        player().setGameMode(GameType.CREATIVE);
        golem = summon(EntityInit.IRON_GOLEM.get(), 0, 64, 10);
        // A target beyond 50 only holds the flex timer at 175..179
        Husk far = husk(70);
        // These ticks are not added to t, which stays 0, so the at calls below count from the tick
        // where the flex is first seen.
        tick(226);
        assertSame(far, golem.m_5448_());
        // Within 60 ticks the bang stops, and within 260 more it starts again, with the far husk
        // still the target.
        assertTrue(tickUntil(60, () -> !is(DATA_IS_BANGING)) && tickUntil(260, () -> is(DATA_IS_BANGING)));
        // A removed target is dropped, and nothing else may be targeted
        far.m_146870_();
        assertTrue(tickUntil(10, () -> is(DATA_IS_FLEXING_MUSCLES)));
        assertNull(golem.m_5448_());
        assertFalse(is(DATA_IS_BANGING));
        // Clearing the recorded sounds makes the count of 1 below belong to the bang that runs
        // without a target.
        level().sounds.clear();
        at(170, () -> !is(DATA_IS_FLEXING_MUSCLES));
        at(185, () -> is(DATA_IS_BANGING));
        at(207, () -> sounds(SoundEvents.f_11913_) == 1 && shakes() == 1);
        at(235, () -> !is(DATA_IS_BANGING));
    }
}

/*
 * Checks the Selnonor boss through ModTestBase: its targeting and swipe, and the text and progress
 * of its boss bar. It also covers its damage rules: division by its resistance, invulnerability
 * frames, a per-hit cap, a weak-damage limit, slow healing, clamped health and delayed removal.
 * The remaining tests cover its dodges on the ground, its dashes, the reach of its shockwave and
 * its slashing flurry. Moves are forced by writing synced timers, some of them private and read
 * through reflection, or are waited for with tickUntil where they start at random.
 */
package selnonor.omnimobs.entities.selnonor;

import static org.junit.jupiter.api.Assertions.*;

import selnonor.omnimobs.ModTestBase;
import selnonor.omnimobs.entities.Slash;
import selnonor.omnimobs.init.EntityInit;
import selnonor.omnimobs.init.SoundInit;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.StreamSupport;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class SelnonorTest extends ModTestBase {
    /**
     * The command expected when the shockwave lands, compared as recorded text.
     */
    private static final String BLAST = "photon fx photon:omnimobs_large_explosion block ~ ~ ~ 0 0 0 0 0 0 0 true true";

    private Selnonor selnonor(double x, double y, double z) {
        return summon(EntityInit.SELNONOR.get(), x, y, z);
    }

    private boolean played(SoundEvent sound) {
        // Sounds recorded by the server level, matched by identity with the registered event.
        return level().sounds.stream().anyMatch(s -> s.sound() == sound);
    }

    @Test
    void targetsThePlayerSwipesItAndWhatStandsByThenTheNearestHuskAndShowsItsHealthOnTheBar() {
        Selnonor s = selnonor(10, 64, 0);
        // The near husk and the player stand about two blocks from the boss, and the far husk
        // twenty.
        Husk far = summon(EntityType.f_20458_, 30, 64, 0), near = summon(EntityType.f_20458_, 12, 64, 0);
        player().m_6034_(12, 64, 1);
        BossEvent bar = minecraft.visibleBossEvents().get(0);
        // The formatted name is followed by current and maximum health.
        assertEquals("§r§9§lSelnonor§r §r§c750/750", bar.m_18861_().getString());
        assertEquals(1.0F, bar.m_142717_());
        // A swipe already under way: its hit frame (timer 7) comes on the next tick
        s.m_20088_().m_135381_(Selnonor.DATA_SWIPE_TIMER, 12);
        s.m_20088_().m_135381_(Selnonor.DATA_SWIPE_ANIMATION, 1);
        s.m_20088_().m_135381_(Selnonor.DATA_SWIPE_ANIMATION_TIMER, 8);
        // The player's hit of 100 is accepted. With resistance 10 it deals 10, and the first
        // tick's heal of 1 gives 750 − 10 + 1 = 741, as checked below.
        assertTrue(s.m_6469_(s.m_269291_().m_269333_(player()), 100));

        tick(1);
        assertSame(player(), s.m_5448_());
        assertTrue(played(SoundInit.SLASH.get()));
        // The swipe kills its target and the husk beside it, but not the husk 20 blocks away.
        assertEquals(0.0F, player().m_21223_());
        assertEquals(0.0F, near.m_21223_());
        assertEquals(20.0F, far.m_21223_());
        assertEquals("§r§9§lSelnonor§r §r§c741/750", bar.m_18861_().getString());
        assertEquals(741 / 750F, bar.m_142717_());
        tick(1);
        // With both of them dead, the far husk becomes the next target.
        assertSame(far, s.m_5448_());
    }

    @Test
    void bossDamageRulesHealingClampAndDeath() {
        Selnonor s = selnonor(20, 300, 0); // in the air: no dodge
        DamageSource hit = s.m_269291_().m_269333_(null);
        assertTrue(s.m_6469_(hit, 50));
        assertEquals(745, s.m_21223_()); // resistance 10
        assertFalse(s.m_6469_(hit, 500)); // i-frames, also for forced hits through setHealth
        // Writing 700 straight to its health is ignored the same way.
        s.m_21153_(700);
        assertEquals(745, s.m_21223_());
        tick(10); // first tick heals 1, then every 20
        assertEquals(746, s.m_21223_());
        // Ten ticks later a hit of 500 would come to 50 after resistance, but it is capped: 746 −
        // 15 = 731.
        assertTrue(s.m_6469_(hit, 500));
        assertEquals(731, s.m_21223_()); // cap 15
        tick(10);
        assertFalse(s.m_6469_(hit, 1.9F)); // under the weak-damage limit of 0.2
        // A drop of only 0.1 through the health setter is ignored as well.
        s.m_21153_(730.9F);
        assertEquals(731, s.m_21223_());
        // This is the 21st tick since the tick that healed first, so with healing every 20 ticks
        // it heals again, from 731 to 732.
        tick(1);
        assertEquals(732, s.m_21223_());
        // Health set through setBossHealth is clamped between 0 and 750.
        s.setBossHealth(1e6F);
        assertEquals(750, s.m_21223_());

        s.setBossHealth(-5);
        assertEquals(0, s.m_21223_());
        int id = s.m_19879_();
        // It is removed on the 20th tick after its health reaches 0: it is still found by id after
        // 19 ticks and gone after 20, and the client copy is gone one tick later.
        tick(19);
        assertSame(s, level().m_6815_(id));
        tick(1);
        assertTrue(s.m_213877_());
        assertNull(level().m_6815_(id));
        tick(1);
        assertNull(minecraft.f_91073_.m_6815_(id));
    }

    // Private synced values whose changes the tests follow
    @SuppressWarnings("unchecked")
    private static EntityDataAccessor<Integer> accessor(String name) throws ReflectiveOperationException {
        var field = Selnonor.class.getDeclaredField(name);
        field.setAccessible(true);
        return (EntityDataAccessor<Integer>) field.get(null);
    }

    @Test
    void dodgesMostHitsOnTheGroundEachWithItsOwnSpeedAndLift() throws ReflectiveOperationException {
        player().setGameMode(GameType.CREATIVE);
        Selnonor s = selnonor(0, 64, 20);
        DamageSource hit = s.m_269291_().m_269333_(null);
        EntityDataAccessor<Integer> option = accessor("DATA_DODGE_ANIMATION"), timer = accessor("DATA_DODGE_ANIMATION_TIMER");
        // Jump right, jump left, roll right, roll left, backflip: sideways speed and lift
        double[][] moves = {{0.75, 0.3}, {0.75, 0.3}, {1.5, 0}, {1.5, 0}, {2, 0.5}};
        Set<Integer> seen = new HashSet<>();
        // Two ticks to settle, since dodges happen only on the ground.
        tick(2);
        assertTrue(s.m_20096_());
        assertTrue(tickUntil(3000, () -> {
            Vec3 before = s.m_20184_();
            float health = s.m_21223_();
            // A refused hit that leaves health unchanged, with the dodge timer freshly at 10,
            // counts as a dodge. Its horizontal speed must then equal the move's speed, and its
            // vertical speed must have grown by the move's lift compared with the motion before
            // the hit.
            if (!s.m_6469_(hit, 50) && s.m_21223_() == health && s.m_20088_().m_135370_(timer) == 10) {
                double[] move = moves[s.m_20088_().m_135370_(option) - 1];
                assertEquals(move[0], Math.hypot(s.m_20184_().f_82479_, s.m_20184_().f_82481_), 1e-6);
                assertEquals(before.f_82480_ + move[1], s.m_20184_().f_82480_, 1e-6);
                seen.add(s.m_20088_().m_135370_(option));
            }
            // Loops for up to 3000 ticks until all five options have been seen.
            return seen.size() == 5;
        }));
        assertFalse(s.m_6469_(hit, 50));
        tick(1);
        Selnonor copy = (Selnonor) onClient(s);
        AnimationState[] dodges = {copy.jumpDodgeRightAnimationState, copy.jumpDodgeLeftAnimationState, copy.rollDodgeRightAnimationState, copy.rollDodgeLeftAnimationState, copy.backflipDodge};
        // After mirroring, exactly one of the five dodge animation states on the client copy
        // passes the check.
        assertEquals(1, Arrays.stream(dodges).filter(AnimationState::m_216984_).count());
    }

    // An invulnerable husk is a target it can never hurt, so it keeps that target.
    private Selnonor targetingInvulnerableHusk(double x) {
        // Creative mode keeps the player from being chosen, so the husk becomes the target.
        player().setGameMode(GameType.CREATIVE);
        Selnonor s = selnonor(x, 64, 0);
        Husk husk = summon(EntityType.f_20458_, 0, 64, 0);
        husk.m_20331_(true);
        tick(1);
        assertSame(husk, s.m_5448_());
        return s;
    }

    @Test
    void dashesHurtWhatIsOnThePath() {
        Selnonor s = targetingInvulnerableHusk(60);
        // Stands 1.5 blocks from the boss, between it and the husk at the origin, on the dash's
        // path; the boss must pass x 40 within 300 ticks.
        Husk onPath = summon(EntityType.f_20458_, 58.5, 64, 0);
        assertTrue(tickUntil(300, () -> s.m_20185_() < 40));
        assertEquals(0.0F, onPath.m_21223_());
        assertTrue(played(SoundInit.WARP_SPEED.get()));
    }

    @Test
    void shockwaveHurtsEverythingWithin1500() {
        Selnonor s = targetingInvulnerableHusk(5);
        // 1300 lies within the 1500 reach, and 1700 lies beyond it.
        Husk inside = summon(EntityType.f_20458_, 0, 64, 1300), outside = summon(EntityType.f_20458_, 0, 64, 1700);
        // Waits up to 12000 ticks for the rise sound that opens the move.
        assertTrue(tickUntil(12000, () -> played(SoundInit.RISE.get())));
        assertTrue(s.m_21525_());
        // The blast lands exactly 40 ticks after the rise sound: nothing has happened after 39
        // ticks, and the command and the damage come on the 40th.
        tick(39);
        assertFalse(commands().contains(BLAST));
        assertEquals(20.0F, inside.m_21223_());
        tick(1);
        assertTrue(commands().contains(BLAST));
        assertEquals(0.0F, inside.m_21223_());
        assertEquals(20.0F, outside.m_21223_());
        assertEquals(20.0F, player().m_21223_());
        assertFalse(s.m_21525_());
    }

    @Test
    void slashingFlurryLiftsFreezesAndSlashes() throws ReflectiveOperationException {
        player().setGameMode(GameType.CREATIVE);
        Selnonor s = selnonor(5, 64, 0);
        Husk husk = summon(EntityType.f_20458_, 8, 64, 0);
        // Its start is a 0.25% roll that the other abilities' rolls can pre-empt; the timer is the seam
        s.m_20088_().m_135381_(accessor("DATA_SLASHING_TIMER"), 111);
        tick(1);
        // One tick in, the husk has been lifted above y 65 and both of the boss's flags are set.
        assertTrue(husk.m_20186_() > 65);
        assertTrue(s.m_20145_() && s.m_21525_());
        tick(10);
        double y = husk.m_20186_();
        // Ten ticks later the husk has lost 5.2, and the next tick takes another 5.2 (14.8, then
        // 9.6) while it hangs at the same height.
        assertEquals(14.8F, husk.m_21223_(), 1e-4);
        assertTrue(StreamSupport.stream(level().m_8583_().spliterator(), false).anyMatch(e -> e instanceof Slash));
        tick(1);
        assertEquals(y, husk.m_20186_());
        assertEquals(9.6F, husk.m_21223_(), 1e-4);
        assertEquals(20.0F, player().m_21223_());
        assertEquals(64.0, player().m_20186_());
        // 1 + 10 + 1 + 99 = 111 ticks, the value the timer started at, so both flags clear as the
        // timer runs out.
        tick(99);
        assertFalse(s.m_20145_() || s.m_21525_());
    }
}

/*
 * Checks the metapotent boss in a live singleplayer world set up by ModTestBase. It takes no
 * damage and its health stays infinite, and its erase removes mobs and survival players. Its beam
 * follows targets and breaks blocks only while a game rule allows it, it teleports to far targets
 * and cancels teleport events, and its lightning spares itself and players. It stays in the level
 * until its removal flag is set. Most tests skip the random start of a move by writing its synced
 * timer directly, then tick and assert on what follows, so the tick counts asserted here depend on
 * how each timer counts down.
 */
package selnonor.omnimobs.entities.metapotent_selnonor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import selnonor.omnimobs.ModTestBase;
import selnonor.omnimobs.Variables;
import selnonor.omnimobs.entities.anticheat.HealthManager;
import selnonor.omnimobs.entities.metapotent_selnonor.powers.MetaBeam;
import selnonor.omnimobs.entities.metapotent_selnonor.powers.MetaLightning;
import selnonor.omnimobs.init.EntityInit;
import selnonor.omnimobs.network.S2CSyncSetPos;
import selnonor.omnimobs.util.EntityUtil;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTickList;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.network.simple.SimpleChannel;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class MetapotentSelnonorTest extends ModTestBase {

    private MetapotentSelnonorEntity metapotent(double x, double y, double z) {
        return summon(EntityInit.METAPOTENT_SELNONOR_ENTITY.get(), x, y, z);
    }

    private Husk husk(double x, double y, double z) {
        return summon(EntityType.f_20458_, x, y, z);
    }

    @Test
    void cannotBeHurtOrKilledAndItsSwipeKillsItsTarget() {
        // Aloft, out of reach of its random bolts (radius 10 at ground level)
        player().setGameMode(GameType.CREATIVE);
        MetapotentSelnonorEntity metapotent = metapotent(0, 100, 0);
        // Held in a one-element array so the lambda below can swap in a new husk, since a local
        // variable captured by a lambda must stay effectively final.
        Husk[] husk = {husk(6, 100, 0)};
        // Even Float.MAX_VALUE from a damage source tied to the husk must be refused, and the
        // forced hit and the zero written to its health below must still leave it at positive
        // infinity.
        assertFalse(metapotent.m_6469_(level().damageSources().m_269333_(husk[0]), Float.MAX_VALUE));
        EntityUtil.forceHurt(husk[0], metapotent, 1e30f, 0, true, true);
        metapotent.m_21153_(0);
        assertEquals(Float.POSITIVE_INFINITY, metapotent.m_21223_());
        // An erase starting with the swing cancels it and discards the husk: then another comes
        assertTrue(tickUntil(100, () -> {
            // A husk that is removed while its health is still above zero was discarded rather
            // than killed, so a fresh one is summoned at the same spot; the loop ends only once
            // some husk's health reaches 0, within 100 ticks.
            if (husk[0].m_213877_() && husk[0].m_21223_() > 0) husk[0] = husk(6, 100, 0);
            return husk[0].m_21223_() == 0;
        }));
        assertEquals(Float.POSITIVE_INFINITY, metapotent.m_21223_());
        assertTrue(HealthManager.isAlive(metapotent));
        // The boss bar's progress stays full while its health is infinite.
        assertEquals(1.0f, minecraft.visibleBossEvents().get(0).m_142717_());
    }

    @Test
    void eraseRemovesEveryMobAndKillsSurvivalPlayersOnly() {
        ServerPlayer player = player();
        player.setGameMode(GameType.CREATIVE);
        MetapotentSelnonorEntity metapotent = metapotent(0, 64, 3);
        // Beyond the target goals' follow range, in reach of its own search
        Husk far = husk(300, 64, 0);
        // The timing fits a timer that drops by one each tick, with the erase landing as it
        // reaches 10: from 15 it takes five ticks (the husk is still there after four and gone
        // after the fifth), and from 11 further down it takes one.
        metapotent.m_20088_().m_135381_(MetapotentSelnonorEntity.DATA_ERASING_TIMER, 15);
        tick(4);
        assertSame(far, level().m_6815_(far.m_19879_()));
        assertFalse(Variables.screenFlash);
        tick(1);
        assertNull(level().m_6815_(far.m_19879_()));
        // The erase also raises the client screen flash with a timer of 1, and the last assertion
        // shows the flash cleared one tick after a later erase.
        assertTrue(Variables.screenFlash);
        assertEquals(1, Variables.screenFlashTimer);
        // A creative player keeps full health, and the boss survives its own erase.
        assertEquals(20, player.m_21223_());
        assertSame(metapotent, level().m_6815_(metapotent.m_19879_()));

        player.setGameMode(GameType.SURVIVAL);
        metapotent.m_20088_().m_135381_(MetapotentSelnonorEntity.DATA_ERASING_TIMER, 11);
        tick(1);
        // Once the player is in survival, the same erase kills it.
        assertFalse(player.m_6084_());
        tick(1);
        assertFalse(Variables.screenFlash);
    }

    @Test
    void metaBeamTracksItsTargetKillsAlongItAndBreaksBlocksOnlyWithMobGriefing() {
        MetapotentSelnonorEntity metapotent = metapotent(0, 64, 40);
        // The boss stands at (0, 64, 40) and the player at the origin. The beam first exists on
        // the twentieth tick after this timer is set; by then the boss has risen above y 75 and
        // the beam's end sits on the player's position.
        metapotent.m_20088_().m_135381_(MetapotentSelnonorEntity.DATA_BEAM_TIMER, 110);
        tick(1);
        ServerPlayer player = player();
        assertSame(player, metapotent.m_5448_());
        // The husk one block beside the player dies along with the player, while the one 20 blocks
        // away survives until the beam swings to it.
        Husk onLine = husk(1, 64, 0);
        Husk offLine = husk(20, 64, 0);
        tick(18);
        assertTrue(beams().isEmpty());
        tick(1);
        MetaBeam beam = beams().get(0);
        assertTrue(metapotent.m_20186_() > 75);
        assertEquals(new Vector3f(0, 64, 0), beam.m_20088_().m_135370_(MetaBeam.DATA_END_POS));
        assertFalse(player.m_6084_());
        assertEquals(0, onLine.m_21223_());
        assertTrue(offLine.m_6084_());

        // Its target dead, it takes the next and the beam follows
        tick(1);
        assertSame(offLine, metapotent.m_5448_());
        assertEquals(new Vector3f(20, 64, 0), beam.m_20088_().m_135370_(MetaBeam.DATA_END_POS));
        assertEquals(new Vector3f(0, 64, 0), beam.m_20088_().m_135370_(MetaBeam.DATA_END_POS_OLD));
        assertTrue(commands().contains("setblock ~ ~ ~ air"));

        // With this game rule switched off, the next tick still records the explosion particles
        // but no air command.
        level().m_46469_().m_46170_(GameRules.f_46132_).m_46246_(false, level().m_7654_());
        // Emptied so that the assertions below see only the commands of the next tick.
        Commands.RECORDED.clear();
        tick(1);
        assertTrue(commands().contains("particle minecraft:explosion ~ ~ ~ 2 2 2 0 10 force"));
        assertFalse(commands().contains("setblock ~ ~ ~ air"));
    }

    private List<MetaBeam> beams() {
        // Every MetaBeam in the server level, found by scanning all of its entities.
        return EntityUtil.getAllEntities(level()).stream().filter(MetaBeam.class::isInstance).map(MetaBeam.class::cast).toList();
    }

    @Test
    void teleportsToAFarTargetButRefusesTeleportEvents() {
        // Beyond 1000 neither its erase nor its beam starts, so its target lives until it arrives
        MetapotentSelnonorEntity metapotent = metapotent(0, 64, 6000);
        ServerPlayer player = player();
        // A hit from the player is refused as well.
        assertFalse(metapotent.m_6469_(level().damageSources().m_269333_(player), 1));
        // Allows 300 ticks to close the 6000-block gap to under 15.
        assertTrue(tickUntil(300, () -> metapotent.m_20270_(player) < 15));
        // The packet is matched by its string form against the channel's log of sent packets, so
        // one must have been sent with exactly the position the boss holds when the loop stops.
        assertTrue(SimpleChannel.SENT_LOG.contains(new S2CSyncSetPos(metapotent.m_19879_(), metapotent.m_20185_(), metapotent.m_20186_(), metapotent.m_20189_()).toString()));
        // Forge's post returns true when a cancellable event was cancelled: the boss's own
        // teleport event is cancelled, and the player's is left alone.
        assertTrue(MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent(metapotent, 0, 64, 100)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent(player, 0, 64, 100)));
    }

    @Test
    void itsLightningRemovesMobsNearItButSparesItAndPlayers() {
        MetapotentSelnonorEntity metapotent = metapotent(0, 64, 0);
        Husk near = husk(1, 64, 0);
        Husk far = husk(100, 64, 0);
        // A long erase wind-up keeps its other moves off
        metapotent.m_20088_().m_135381_(MetapotentSelnonorEntity.DATA_ERASING_TIMER, 100000);
        // Waits up to 1000 ticks for a bolt of this boss near the origin. After it, the husk one
        // block from the boss is gone, while the husk 100 blocks away, the boss and the player all
        // remain, the player at full health.
        assertTrue(tickUntil(1000, () -> EntityUtil.entityList(9, level(), 0, 64, 0).stream()
                .anyMatch(entity -> entity instanceof MetaLightning bolt && bolt.owner == metapotent)));
        assertNull(level().m_6815_(near.m_19879_()));
        assertSame(far, level().m_6815_(far.m_19879_()));
        assertSame(metapotent, level().m_6815_(metapotent.m_19879_()));
        assertEquals(20, player().m_21223_());
        assertSame(player(), level().m_6815_(player().m_19879_()));
    }

    @Test
    void staysInEveryContainerOnBothSidesUntilMarkedForRemoval() {
        MetapotentSelnonorEntity metapotent = metapotent(0, 64, 3);
        tick(1);
        Entity copy = onClient(metapotent);
        for (Entity entity : new Entity[] {metapotent, copy}) {
            // On both the server entity and its client copy, setting a removal reason and moving
            // to y 1e9 must leave the entity in place at y 64.
            entity.m_142467_(Entity.RemovalReason.KILLED);
            entity.m_20343_(0, 1e9, 3);
            assertEquals(64, entity.m_20186_());
        }
        // Code emptying the server's containers directly, as a removal utility would
        PersistentEntitySectionManager<Entity> manager = ObfuscationReflectionHelper.getPrivateValue(ServerLevel.class, level(), "f_143244_");
        manager.f_157494_.m_156822_(metapotent);
        manager.f_157495_.f_156852_.values().forEach(section -> section.remove(metapotent));
        ObfuscationReflectionHelper.<EntityTickList, ServerLevel>getPrivateValue(ServerLevel.class, level(), "f_143243_").m_156912_(metapotent);
        // One tick later it must be back in every container on both sides.
        assertInLevel(true, metapotent, copy);

        // Only after its synced removal flag is set and a tick has run does a removal reason take
        // it out of the containers on both sides.
        metapotent.m_20088_().m_135381_(MetapotentSelnonorEntity.DATA_ENTITY_REMOVE, true);
        tick(1);
        metapotent.m_142467_(Entity.RemovalReason.KILLED);
        assertInLevel(false, metapotent, copy);
    }

    // Looked up by id, found in its section, ticked, and (server) tracked in the chunk map
    private void assertInLevel(boolean present, Entity server, Entity client) {
        // The counters are read before the tick, and each must grow exactly when the entity is
        // still being ticked.
        int serverTicks = server.f_19797_, clientTicks = client.f_19797_;
        tick(1);
        // Only the server has a chunk map; an entry there means the entity is tracked and gets
        // mirrored to the client.
        assertEquals(present, level().chunkMap.f_140150_.containsKey(server.m_19879_()));
        assertEquals(present, server.f_19797_ > serverTicks);
        assertEquals(present, client.f_19797_ > clientTicks);
        for (Entity entity : new Entity[] {server, client}) {
            Level level = entity.m_9236_();
            assertEquals(present, level.m_6815_(entity.m_19879_()) == entity);
            // The search uses the entity's own bounding box with no excluded entity and must find
            // exactly that one entity.
            assertEquals(present, level.m_6249_(null, entity.m_20191_(), found -> found == entity).size() == 1);
        }
    }
}

/*
 * Exercises the network messages and the compatibility removal in a test world set up by
 * ModTestBase, through its summon, tick, level and onClient helpers. Messages sent with
 * sendToClient are checked only after SimpleChannel.deliverPending, so each assertion follows a
 * delivery.
 */
package selnonor.omnimobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import dragionnsstuff.DragionnsStuff;
import selnonor.omnimobs.init.EntityInit;
import selnonor.omnimobs.network.PacketHandler;
import selnonor.omnimobs.network.S2CSyncDespawn;
import selnonor.omnimobs.network.S2CSyncSetPos;
import selnonor.omnimobs.util.ModCompatUtil;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.Test;

class ClientSyncTest extends ModTestBase {

    @Test
    void theScreenFlashCountsDownOnServerTicksAndClearsAtZero() {
        // With the timer at 3, two ticks leave it at 1 with the flash still on. Two more stop it
        // at 0 rather than below zero, and the flag is cleared.
        Variables.screenFlash = true;
        Variables.screenFlashTimer = 3;
        tick(2);
        assertTrue(Variables.screenFlash);
        assertEquals(1, Variables.screenFlashTimer);
        tick(2);
        assertFalse(Variables.screenFlash);
        assertEquals(0, Variables.screenFlashTimer);
    }

    @Test
    void setPosAndDespawnPacketsActOnTheClientCopy() {
        Entity husk = summon(EntityType.f_20458_, 3, 64, 3);
        // One tick lets the new husk reach the client, so onClient can return its copy.
        tick(1);
        Entity copy = onClient(husk);
        // The message carries the server entity's id, and the client copy answers to that same id.
        PacketHandler.sendToClient(new S2CSyncSetPos(husk.m_19879_(), 8, 70, 9));
        SimpleChannel.deliverPending();
        assertEquals(new Vec3(8, 70, 9), copy.m_20182_());
        PacketHandler.sendToClient(new S2CSyncDespawn(husk.m_19879_()));
        SimpleChannel.deliverPending();
        // Despawn acts only on the client: the copy is gone from the client level and marked
        // removed, while the server's husk stays in place.
        assertNull(onClient(husk));
        assertTrue(copy.m_213877_());
        assertFalse(husk.m_213877_());
    }

    @Test
    void onlyTheOtherModsMobsAreForceRemoved() {
        LivingEntity dragionn = summon(DragionnsStuff.DRAGIONN.get(), 10, 64, 0);
        // 2000 blocks out lies beyond destroyDragionn's 1024 radius, so this dragionn must
        // survive.
        LivingEntity farDragionn = summon(DragionnsStuff.DRAGIONN.get(), 2000, 64, 0);
        LivingEntity greylight = summon(DragionnsStuff.GREYLIGHT.get(), -10, 64, 0);
        LivingEntity husk = summon(EntityType.f_20458_, 0, 64, 10);
        LivingEntity alarm = summon(EntityInit.ALARM.get(), 0, 64, -10);
        ModCompatUtil.destroyDragionn(level(), 0, 64, 0);
        assertNull(level().m_6815_(dragionn.m_19879_()));
        assertFalse(farDragionn.m_213877_());
        // greylight shares the namespace but not the dragionn type, so destroyDragionn leaves it.
        assertFalse(greylight.m_213877_());
        // greylight is removed because of its namespace alone; the vanilla husk and this mod's
        // alarm must stay in the level as the same objects.
        for (LivingEntity mob : List.of(greylight, husk, alarm)) ModCompatUtil.destroyDragionnsStuffMobs(mob);
        assertNull(level().m_6815_(greylight.m_19879_()));
        assertSame(husk, level().m_6815_(husk.m_19879_()));
        assertSame(alarm, level().m_6815_(alarm.m_19879_()));
    }
}

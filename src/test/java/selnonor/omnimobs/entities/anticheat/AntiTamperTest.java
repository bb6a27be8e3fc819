/*
 * Checks AccessChecker and the mod's guards against calls coming through OtherMod. Privileged
 * actions grant access only inside this mod's own calls, and the flashfur list ignores OtherMod's
 * changes. OtherMod's registry lookups get a key without "omnimobs" for this mod's entity types.
 * EntityUtil.forceRemove takes a husk out of each level container checked here.
 */
package selnonor.omnimobs.entities.anticheat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import othermod.OtherMod;
import selnonor.omnimobs.ModTestBase;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonor;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorLevel;
import selnonor.omnimobs.init.EntityInit;
import selnonor.omnimobs.util.EntityUtil;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.level.entity.EntityTickList;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class AntiTamperTest extends ModTestBase {

    @Test
    void privilegedActionsRunOnlyForThisModAndOnlyWhileRunning() {
        // One slot per case: a nested action, the outer action after the nested one returns, and
        // an action started through OtherMod.
        boolean[] access = new boolean[3];
        AccessChecker.performPrivilegedAction(() -> {
            AccessChecker.performPrivilegedAction(() -> access[0] = AccessChecker.checkAccess());
            // Access still holds after the nested action has returned, so leaving an inner action
            // does not end the outer one.
            access[1] = AccessChecker.checkAccess();
        });
        OtherMod.privileged(() -> access[2] = true);
        assertArrayEquals(new boolean[] {true, true, false}, access);
        // Outside any action access is false, and a throwing action passes its exception on and
        // still leaves access false afterwards.
        assertFalse(AccessChecker.checkAccess());
        assertThrows(IllegalStateException.class, () -> AccessChecker.performPrivilegedAction(() -> { throw new IllegalStateException(); }));
        assertFalse(AccessChecker.checkAccess());
    }

    @Test
    void theFlashfurListIgnoresAnotherModsChanges() {
        MetapotentSelnonor flashfur = new MetapotentSelnonor(new Vec3(0, 64, 5), 0, 0, level());
        MetapotentSelnonorLevel.add(flashfur);
        List<MetapotentSelnonor> list = MetapotentSelnonorLevel.metapotentSelnonorList;
        // Neither OtherMod.clear nor OtherMod.add changes the list, and add reports false; the
        // mod's own remove still empties it.
        OtherMod.clear(list);
        assertFalse(OtherMod.add(list, flashfur));
        assertEquals(List.of(flashfur), list);
        MetapotentSelnonorLevel.remove(flashfur);
        assertTrue(list.isEmpty());
    }

    @Test
    void anotherModsRegistryLookupGetsAScrambledKeyForThisModsTypesOnly() {
        EntityType<?> selnonor = EntityInit.SELNONOR.get();
        assertEquals(new ResourceLocation("omnimobs", "selnonor"), ForgeRegistries.ENTITY_TYPES.getKey(selnonor));
        // The same type looked up through OtherMod comes back under a key without the mod id,
        // while vanilla's husk keeps minecraft:husk.
        assertFalse(OtherMod.keyOf(ForgeRegistries.ENTITY_TYPES, selnonor).toString().contains("omnimobs"));
        assertEquals(new ResourceLocation("minecraft", "husk"), OtherMod.keyOf(ForgeRegistries.ENTITY_TYPES, EntityType.f_20458_));
        // An unregistered sound has no key, in a registry without a default one
        assertNull(OtherMod.keyOf(ForgeRegistries.SOUND_EVENTS, SoundEvent.m_262824_(new ResourceLocation("othermod", "unregistered"))));
    }

    @Test
    void forceRemoveTakesTheEntityOutOfTheLevelsContainers() {
        Husk husk = summon(EntityType.f_20458_, 3, 64, 3);
        EntityUtil.forceRemove(husk, Entity.RemovalReason.KILLED);
        assertEquals(Entity.RemovalReason.KILLED, husk.m_146911_());
        assertNull(level().m_6815_(husk.m_19879_()));
        assertTrue(level().m_6443_(Husk.class, husk.m_20191_(), e -> true).isEmpty());
        // The server's tick list is a private field, read by reflection under the name f_143243_.
        EntityTickList ticking = ObfuscationReflectionHelper.getPrivateValue(ServerLevel.class, level(), "f_143243_");
        assertFalse(ticking.contains(husk));
    }
}

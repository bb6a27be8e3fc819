/*
 * Checks three effect entities as the world ticks. A Slash made by a Selnonor's slashEffect and a
 * SpeedTrailEntity each record their photon command once per tick until they go away. A
 * CameraShakeEntity fades and turns the camera through Forge's camera-angle event, and a MetaBeam
 * is drawn once per rendered frame. The two helpers fetch the first entity of a class in the level
 * and count recorded commands, so every assertion reads state that the ModTestBase world collects.
 */
package selnonor.omnimobs;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferUploader;

import selnonor.omnimobs.entities.CameraShakeEntity;
import selnonor.omnimobs.entities.Slash;
import selnonor.omnimobs.entities.SpeedTrailEntity;
import selnonor.omnimobs.entities.metapotent_selnonor.powers.MetaBeam;
import selnonor.omnimobs.init.EntityInit;
import selnonor.omnimobs.util.EntityUtil;

import net.minecraft.client.Camera;
import net.minecraft.commands.Commands;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class EffectEntitiesTest extends ModTestBase {

    /**
     * Returns the first loaded entity of the class; orElseThrow fails the test with
     * NoSuchElementException when there is none.
     */
    private <T> T find(Class<T> type) {
        return type.cast(EntityUtil.getAllEntities(level()).stream().filter(type::isInstance).findFirst().orElseThrow());
    }

    /**
     * Counts recorded commands whose text matches exactly; a null position counts them wherever
     * they ran.
     */
    private long runs(String command, Vec3 pos) {
        return Commands.RECORDED.stream().filter(r -> r.command().equals(command) && (pos == null || r.position().equals(pos))).count();
    }

    @Test
    void slashAndSpeedTrailRunTheirEffectEachTickUntilTheirTimerEnds() {
        summon(EntityInit.SELNONOR.get(), 0, 64, 10).slashEffect(2, 3, 70, 3);
        Slash slash = find(Slash.class);
        SpeedTrailEntity trail = summon(EntityInit.SPEED_TRAIL.get(), 5, 64, 5);
        // Five ticks leave the slash at its pos with m_213877_ still false; the sixth turns it
        // true, so with one command per tick the slash count is 6.
        tick(5);
        assertEquals(slash.pos, slash.m_20182_());
        assertFalse(slash.m_213877_());
        tick(1);
        assertTrue(slash.m_213877_());
        assertEquals(6, runs("photon fx photon:omnimobs_slash entity @s 0 1 0", slash.pos));
        // The trail was summoned on the same tick as the slash: 5 + 1 + 14 = 20 ticks leave
        // m_213877_ false and the 21st turns it true, matching 21 trail commands.
        tick(14);
        assertFalse(trail.m_213877_());
        tick(1);
        assertTrue(trail.m_213877_());
        assertEquals(21, runs("photon fx photon:omnimobs_speed_trail entity @s 0 1 0", null));
    }

    /**
     * A fresh camera at the player, posted with all angles zero, shows only what listeners add, so
     * any nonzero yaw comes from a shake.
     */
    private float shakenYaw() {
        Camera camera = new Camera();
        camera.setup(minecraft.f_91074_, 0);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(minecraft.f_91063_, camera, 0, 0, 0, 0);
        MinecraftForge.EVENT_BUS.post(angles);
        return angles.getYaw();
    }

    @Test
    void aCameraShakeFadesAndTurnsTheCameraWhileItLasts() {
        EntityUtil.cameraShake(2, 0, 64, 3, level());
        CameraShakeEntity shake = find(CameraShakeEntity.class);
        // After one tick the synced DATA_INTENSITY reads 1.9, within 1e-5.
        tick(1);
        assertEquals(1.9F, shake.m_20088_().m_135370_(CameraShakeEntity.DATA_INTENSITY), 1e-5);
        assertNotEquals(0F, shakenYaw());
        tick(18);
        assertFalse(shake.m_213877_());
        // After 19 ticks the shake is still there; tickUntil checks before each of its two ticks
        // and once after, so the shake must end by tick 21. Once it is gone, the yaw is back to
        // zero.
        assertTrue(tickUntil(2, shake::m_213877_));
        assertEquals(0F, shakenYaw());
    }

    @Test
    void aMetaBeamIsDrawnOncePerFrame() {
        MetaBeam beam = summon(EntityInit.META_BEAM.get(), 0, 70, 10);
        beam.m_20088_().m_135381_(MetaBeam.DATA_END_POS, new Vector3f(0, 70, 20));
        // The first tick is left out of the count, so the two counters cover one later frame only.
        tick(1);
        int draws = BufferUploader.draws;
        long vertices = BufferUploader.vertices;
        tick(1);
        // 10 layers of two cubes (6 quads each) and a 4-quad tube
        assertEquals(130, BufferUploader.draws - draws);
        assertEquals(640, BufferUploader.vertices - vertices);
        // What follows in the frame draws with the game's blend and culling again
        assertFalse(RenderSystem.blend);
        assertTrue(RenderSystem.cull);
        assertEquals(GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, RenderSystem.blendDestination);
    }
}

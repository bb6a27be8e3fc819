/*
 * Checks MetapotentSelnonorLevel, which keeps flashfurs in its own list, ticks and draws them, and
 * swaps MinecraftForge.EVENT_BUS for a MetapotentSelnonorEventBus while a world is open. When the
 * world stops, each flashfur is saved as a .omnimob file in the world's metapotent_flashfurs
 * folder. On reopening, the files are read during the first tick and deleted, and the flashfurs
 * tick again from the next tick. Each test ends with unload, which checks that stopping empties
 * the list and restores the bus.
 */
package selnonor.omnimobs.entities.metapotent_selnonor;

import static org.junit.jupiter.api.Assertions.*;
import static selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorLevel.metapotentSelnonorList;

import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import selnonor.omnimobs.ModTestBase;

import net.minecraft.Util;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;

class MetapotentSelnonorLevelTest extends ModTestBase {

    private Path saved(String name) {
        return Path.of("saves", worldName, "metapotent_flashfurs", name);
    }

    private AtomicInteger countServerTicks() {
        AtomicInteger count = new AtomicInteger();
        // Counts every ServerTickEvent, so each server tick adds 2, one for START and one for END.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ServerTickEvent.class, e -> count.incrementAndGet());
        return count;
    }

    private void unload() {
        minecraft.stopSingleplayer();
        assertTrue(metapotentSelnonorList.isEmpty());
        assertFalse(MinecraftForge.EVENT_BUS instanceof MetapotentSelnonorEventBus);
    }

    @Test
    void aFlashfurIsTickedDrawnSavedOnUnloadAndLoadedOnReopen() throws Exception {
        // The mod list holds the game and Forge too, as under Forge: neither counts as another mod
        assertTrue(ModList.get().isLoaded("minecraft") && ModList.get().isLoaded("forge"));
        AtomicInteger before = countServerTicks();
        MetapotentSelnonorLevel.add(new MetapotentSelnonor(new Vec3(3, 64, 4), 90, 10, level()));
        var buffers = minecraft.m_91269_().m_110104_();
        buffers.builders.clear();
        // Three ticks give the flashfur tickCount 3, a buffer for the aura's render type, and 3 ×
        // 2 = 6 on the counter registered before the add.
        tick(3);
        assertEquals(3, metapotentSelnonorList.get(0).tickCount);
        assertTrue(buffers.builders.containsKey(RenderType.m_110436_(new ResourceLocation("omnimobs", "textures/entities/meta_aura.png"), 0, 0)));
        assertInstanceOf(MetapotentSelnonorEventBus.class, MinecraftForge.EVENT_BUS);
        assertEquals(6, before.get());
        // Registered on the replacement bus, this counter shows whether listeners added there are
        // kept once it is taken away.
        AtomicInteger during = countServerTicks();
        unload();
        Path file = saved("metapotent_selnonor_0.omnimob");
        // The save is a run of key=value; pairs, here pos written as x,y,z.
        assertTrue(Files.readString(file).contains("pos=3.0,64.0,4.0;"));
        minecraft = Minecraft.startSingleplayer(worldName);
        tick(1); // on the restored bus: both listeners get START and END
        assertEquals(8, before.get());
        assertEquals(2, during.get());
        tick(1);
        // Two ticks after reopening, the loaded flashfur has its saved tickCount 3 grown by one,
        // belongs to the new world's level, and its file is gone.
        MetapotentSelnonor loaded = metapotentSelnonorList.get(0);
        assertEquals(new Vec3(3, 64, 4), loaded.getPos());
        assertEquals(90, loaded.getRotY(1));
        assertEquals(10, loaded.getRotX(1));
        assertEquals(4, loaded.tickCount);
        assertSame(level(), loaded.level());
        assertTrue(minecraft.visibleBossEvents().contains(loaded.bossEvent));
        assertFalse(Files.exists(file));
        assertInstanceOf(MetapotentSelnonorEventBus.class, MinecraftForge.EVENT_BUS);
        unload();
    }

    @Test
    void aFlashfurIsDrawnAtTheFractionOfTheTickThatHasPassed() {
        MetapotentSelnonorLevel.add(new MetapotentSelnonor(new Vec3(3, 64, 4), 0, 0, level()));
        var buffers = minecraft.m_91269_().m_110104_();
        buffers.builders.clear();
        // Half a tick after the last one; the aura scrolls by its tick count (0) plus that fraction, over 50
        MetapotentSelnonorLevel.lastTime = Util.m_137550_() - 25;
        Camera camera = new Camera();
        camera.setup(minecraft.f_91074_, 0);
        MetapotentSelnonorLevel.renderMetapotentFlashfursNoEvent(new PoseStack(), camera);
        RenderType aura = buffers.builders.keySet().stream().filter(type -> type.name.equals("energy_swirl")).findFirst().orElseThrow();
        // The check is at least 0.5, not equal, because more than 25 ms may pass before the draw.
        assertTrue(aura.u * 50 >= 0.5F, "partial tick " + aura.u * 50);
        unload();
    }

    @Test
    void loadingSkipsUnknownBareLevelAndBadEntriesOnly() throws Exception {
        Files.createDirectories(saved(""));
        // The unknown colour, the bare rotX, the empty level and the non-number tickCount are
        // skipped, while pos and rotY still load.
        Files.writeString(saved("metapotent_selnonor_0.omnimob"), "colour=red;rotX;level=;tickCount=x;pos=1.5,70.0,-2.0;rotY=45.0;");
        tick(2);
        assertEquals(1, metapotentSelnonorList.size());
        MetapotentSelnonor loaded = metapotentSelnonorList.get(0);
        assertEquals(new Vec3(1.5, 70, -2), loaded.getPos());
        assertEquals(45, loaded.getRotY(1));
        // tickCount 1 means one tick ran after loading, with the bad saved value ignored.
        assertEquals(1, loaded.tickCount);
        assertSame(level(), loaded.level());
        unload();
    }

    @Test
    void aMissingFolderIsMadeAndABrokenFlashfurStopsNoOther() {
        tick(2);
        // Two ticks with no saves on disk still create the folder.
        assertTrue(Files.isDirectory(saved("")));
        MetapotentSelnonor broken = new MetapotentSelnonor(Vec3.f_82478_, 0, 0, level()) {
            @Override
            public void tick() {
                throw new IllegalStateException("broken");
            }
        }, flashfur = new MetapotentSelnonor(Vec3.f_82478_, 0, 0, level());
        // A null entry and a flashfur whose tick throws sit ahead of the working one in the list.
        metapotentSelnonorList.add(null);
        MetapotentSelnonorLevel.add(broken);
        MetapotentSelnonorLevel.add(flashfur);
        tick(1);
        // The working flashfur still ticks once.
        assertEquals(1, flashfur.tickCount);
        // The null entry is taken out through remove before unload checks the list.
        MetapotentSelnonorLevel.remove(null);
        unload();
    }
}

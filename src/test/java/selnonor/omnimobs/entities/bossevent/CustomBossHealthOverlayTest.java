/*
 * Checks the client's boss bar drawing through what the last GUI frame recorded. Each blit is
 * given as texture, x and size, and each string with its § codes stripped, both picked by their y.
 * The first test puts a flashfur bar, the Metapotent Selnonor's bar and a Selnonor's bar on screen
 * and checks their places and text. The second shows that a bar named Omni-Mobs: plus an entity id
 * draws as that boss, using what follows the last !, and that anything not naming a boss stays
 * vanilla.
 */
package selnonor.omnimobs.entities.bossevent;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferUploader;
import java.util.List;
import selnonor.omnimobs.ModTestBase;
import selnonor.omnimobs.entities.base.BossEntity;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonor;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEventBus;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorLevel;
import selnonor.omnimobs.init.EntityInit;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.BossEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

class CustomBossHealthOverlayTest extends ModTestBase {
    private static final int X = 122; // GUI width 427 / 2 - 91
    private static final String VANILLA = "minecraft:textures/gui/bars.png " + X;

    private static String bare(String text) {
        // Drops each § with the character after it, so colour and format codes stay out of the
        // comparisons.
        return text.replaceAll("§.", "");
    }

    private List<String> blits(int y) {
        return minecraft.f_91063_.lastGui.blits.stream().filter(b -> b.y() == y).map(b -> b.texture() + " " + b.x() + " " + b.width() + "x" + b.height()).toList();
    }

    private List<String> strings(int y) {
        return minecraft.f_91063_.lastGui.strings.stream().filter(t -> t.y() == y).map(t -> bare(t.text())).toList();
    }

    @Test
    void drawsTheFlashfurAndMetapotentBarsAndLeavesOthersToTheGame() {
        MetapotentSelnonorLevel.add(new MetapotentSelnonor(new Vec3(0, 64, 30), 0, 0, level()));
        summon(EntityInit.METAPOTENT_SELNONOR_ENTITY.get(), 5, 64, 5);
        // Beyond the reach of its random lightning (up to 25 blocks off, clearing 10 around the bolt)
        BossEntity selnonor = summon(EntityInit.SELNONOR.get(), -40, 64, 5);
        tick(1);
        // Flashfur bar at y 12: texture, rays, title lines, name; the next bar 35 px lower
        assertEquals(List.of("omnimobs:textures/gui/metapotent_selnonor_bossbar.png " + (X - 37) + " 256x9"), blits(12));
        // The rays are checked through the vertex count of the last buffer upload, 80.
        assertEquals(80, BufferUploader.last.vertexCount());
        assertEquals(List.of("Absolute Infinity / Absolute Infinity"), strings(13));
        assertEquals(List.of("Metapotent"), strings(23));
        assertEquals(List.of("Selnonor"), strings(3));
        String texture = "omnimobs:textures/gui/white_bossbar.png " + X;
        // The Metapotent Selnonor's bar sits 35 px lower at 47: two white_bossbar blits, 182 and
        // 183 wide, with its name 9 px above at 38.
        assertEquals(List.of(texture + " 182x5", texture + " 183x5"), blits(47));
        assertTrue(strings(47).contains("Infinity/Infinity"));
        assertEquals(List.of("Selnonor"), strings(38));
        // The Selnonor's bar comes 19 px lower, at 66, with vanilla textures but the name and
        // health text its BossEntity methods build.
        assertEquals(List.of(VANILLA + " 182x5", VANILLA + " 183x5"), blits(66));
        assertEquals(List.of(bare(selnonor.bossBarName() + selnonor.bossBarHealthDisplay())), strings(57));
        // Stopping the world must empty the flashfur list and put back the Forge event bus.
        minecraft.stopSingleplayer();
        assertTrue(MetapotentSelnonorLevel.metapotentSelnonorList.isEmpty());
        assertFalse(MinecraftForge.EVENT_BUS instanceof MetapotentSelnonorEventBus);
    }

    @Test
    void readsTheIdAfterThePrefixAndTheLastBang() {
        BossEntity selnonor = summon(EntityInit.SELNONOR.get(), -5, 64, 5);
        // Three bars: an id after the last ! that names the Selnonor, the prefix with the player's
        // id, and the prefix with no id.
        for (String name : new String[] {"Omni-Mobs:a!b!" + selnonor.m_19879_(), "Omni-Mobs:" + player().m_19879_(), "Omni-Mobs: the fan club"})
            new ServerBossEvent(Component.m_237113_(name), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS).m_6543_(player());
        tick(1);
        // The first bar, at y 12, draws with the vanilla texture; each bar after it sits 19 px
        // lower.
        assertEquals(VANILLA + " 182x5", blits(12).get(0));
        String texture = "omnimobs:textures/gui/" + selnonor.bossBarTexture() + ".png " + X;
        // From "Omni-Mobs:a!b!<id>" the id after the last ! picks the Selnonor, whose texture,
        // health text and name replace the bar's own.
        assertEquals(List.of(texture + " 182x5", texture + " 183x5"), blits(31));
        assertTrue(strings(31).contains(bare(selnonor.bossBarHealthDisplay())));
        assertEquals(List.of(bare(selnonor.bossBarName())), strings(22));
        // A bar naming an entity that is no boss stays vanilla
        assertEquals(VANILLA + " 182x5", blits(50).get(0));
        assertEquals(List.of("Omni-Mobs:" + player().m_19879_()), strings(41));
        // And so does a bar whose name holds the prefix but no id
        assertEquals(VANILLA + " 182x5", blits(69).get(0));
    }
}

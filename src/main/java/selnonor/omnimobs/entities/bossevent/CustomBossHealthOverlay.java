/*
 * Replaces the client's drawing of boss bars whose name carries the "Omni-Mobs" prefix with the
 * mod's own textures and text. renderBossBar reads the bar's name to choose either the special
 * named boss (id "-1") or an entity id, and looks that id up in the client level. It cancels
 * vanilla drawing only when one of these is found, then draws through drawBar and centres the name
 * above the bar. The six-argument drawBar draws a full-width background strip and then a fill
 * strip scaled by progress. The eight-argument drawBar does the texturing for each strip.
 */
package selnonor.omnimobs.entities.bossevent;

import selnonor.omnimobs.entities.base.BossEntity;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorRenderer;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentFont;
import selnonor.omnimobs.util.FormattingUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Custom boss health overlay that replaces the vanilla rendering
 * of Omni-Mobs boss bars; a client's GUI, so it subscribes on the client only.
 */

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class CustomBossHealthOverlay {

    /**
     * Shared by both name drawing and the special bar's title lines; the lambda turns a font
     * location into an entry of a map held by the client, falling back to a default entry when the
     * key is absent.
     */
    public static final MetapotentFont font = new MetapotentFont(fontLocation -> Minecraft.m_91087_().f_91045_.f_94999_.getOrDefault(Minecraft.m_91087_().f_91045_.m_284164_(fontLocation), Minecraft.m_91087_().f_91045_.f_94998_));

    @SubscribeEvent
    public static void renderBossBar(CustomizeGuiOverlayEvent.BossEventProgress event) {

        // Both stay empty for bars of other mods, and that pair of empty values is what makes the
        // method return before cancelling.
        String nameKey = "";
        String id = "";
        // The exact name "Omni-Mobs:Metapotent Selnonor" marks the special boss, which has no
        // entity, so id "-1" is used as its marker.
        if ((event.getBossEvent().m_18861_().getString()).equals("Omni-Mobs:" + "Metapotent Selnonor"))
        {
            nameKey = "Selnonor";
            id = "-1";
        }
        else if ((event.getBossEvent().m_18861_().getString()).contains("Omni-Mobs"))
        {
            try {
                String s = (event.getBossEvent().m_18861_().getString());
                // Other mod bars are named "Omni-Mobs:<entity id>" or "Omni-Mobs:<name>!<entity id>",
                // so the id is what follows the prefix and the last "!", e.g. "Omni-Mobs:42" gives "42".
                id = s.replaceFirst("Omni-Mobs:", "");
                // lastIndexOf gives -1 when there is no "!", so the +1 makes the substring start
                // at 0 and keeps the whole remainder.
                id = id.substring(id.lastIndexOf('!') + 1);
                // The parsed value is discarded; the call only checks the text is a number,
                // throwing into the catch otherwise.
                Integer.parseInt(id);
            } catch (Exception e) {
                // No number there: the bar is no bar of this mod's, and stays vanilla
                id = "";
            }
        }

        // Find the boss entity
        BossEntity bossEntity = null;
        // The special boss's "-1" is looked up too, but it only keeps going through nameKey if no
        // BossEntity is found.
        if (!id.isEmpty())
            if (Minecraft.m_91087_().f_91073_.m_6815_(Integer.parseInt(id)) instanceof BossEntity entity)
                bossEntity = entity;

        // If ID is not found, the boss bar is vanilla
        if (nameKey.isEmpty() && bossEntity == null) return;

        // An entity supplies its own bar name; the special boss falls back to nameKey.
        String name = bossEntity != null ? bossEntity.bossBarName() : nameKey;

        // Cancel vanilla rendering
        event.setCanceled(true);

        // The special bar draws a title and subtitle below itself, so the spacing before the next
        // bar is raised to 35.
        if (id.equals("-1")) {
            name = FormattingUtil.cycleColour(nameKey, FormattingUtil.metaColours, "§l");
            event.setIncrement(35);
        }

        // id is never empty here, because reaching this line needs either nameKey set (id "-1") or
        // an entity found from a parsed id, so parseInt cannot fail.
        drawBar(event.getGuiGraphics(), event.getX(), event.getY(), event.getBossEvent(), bossEntity, Integer.parseInt(id));

        Component component = Component.m_237113_(name);
        int nameWidth = Minecraft.m_91087_().f_91062_.m_92895_(name);

        // Centres the name: half of m_280182_() less half the text width, e.g. 400 and a name 60
        // wide give x 170.
        int nameX = event.getGuiGraphics().m_280182_() / 2 - nameWidth / 2;
        // Puts the name 9 pixels above the bar's y.
        int nameY = event.getY() - 9;
        event.getGuiGraphics().m_280430_( id.equals("-1") ? font : Minecraft.m_91087_().f_91062_, component, nameX, nameY, 16777215);
    }


    /**
     * width and v pick the strip to draw: v 0 is the background row and v 5 the fill row, each 5
     * pixels high. The entity's own renderOnBossbar runs before the texture is laid over it, and
     * its health text is centred at x + 91, the middle of a 182-wide bar.
     */
    public static void drawBar(GuiGraphics guiGraphics, int x, int y, BossEvent bossEvent, int width, int v, BossEntity bossEntity, int id) {

        // Boss entities extending BossEntity
        if (bossEntity != null) {
            ResourceLocation texture = new ResourceLocation("omnimobs", "textures/gui/" + bossEntity.bossBarTexture() + ".png");
            bossEntity.renderOnBossbar(guiGraphics, x, y, bossEvent, width, v);
            guiGraphics.m_280218_(texture, x, y, 0, 0 + v, width, 5);
            guiGraphics.m_280488_(Minecraft.m_91087_().f_91062_, bossEntity.bossBarHealthDisplay(), x + 91 - Minecraft.m_91087_().f_91062_.m_92895_(bossEntity.bossBarHealthDisplay()) / 2, y, 16777215);
        }

        // The fill call passes the fill width as id, and that width is always positive, so this
        // block runs only on the background call.
        if (id == -1 && Minecraft.m_91087_().f_91073_ != null) {
            y += 1;
            ResourceLocation texture = new ResourceLocation("omnimobs", "textures/gui/metapotent_selnonor_bossbar.png");
            // The special texture is 256 wide, so it starts 37 pixels left of the bar, roughly
            // centring it on the 182-wide bar.
            guiGraphics.m_280218_(texture, x - 37, y - 1, 0, 9, 256, 9);

            // The pose is scaled by 2 so the light rays are drawn at double size, which is why
            // their x and y are halved. The scale by 0.5 afterwards undoes it before the text is
            // drawn.
            guiGraphics.m_280168_().m_85841_(2.0F, 2.0F, 2.0F);
            MetapotentSelnonorRenderer.lightRays(guiGraphics.m_280168_(), Minecraft.m_91087_().f_91073_.m_46467_(), Minecraft.m_91087_().getPartialTick(), guiGraphics.m_280182_() / 4, y / 2, 0.0F, 10.0F, guiGraphics.m_280091_());
            guiGraphics.m_280168_().m_85841_(0.5F, 0.5F, 0.5F);

            String title = "Absolute Infinity / Absolute Infinity";
            title = FormattingUtil.cycleColour(title, FormattingUtil.rainbowColours, "§l");
            // The text is centred on the bar's middle using widths measured with the client's
            // font, although it is drawn with the custom font.
            guiGraphics.m_280488_(font, title, x + 91 - Minecraft.m_91087_().f_91062_.m_92895_(title) / 2, y, 16777215);

            String subtitle = "Metapotent";
            subtitle = FormattingUtil.cycleColour(subtitle, FormattingUtil.metaColours, "§l");
            guiGraphics.m_280488_(font, subtitle, x + 91 - Minecraft.m_91087_().f_91062_.m_92895_(subtitle) / 2, y + 10, 16777215);
        }
    }

    public static void drawBar(GuiGraphics guiGraphics, int x, int y, BossEvent bossEvent, BossEntity bossEntity, int id) {

        // Background first, at the full 182 width from row v 0.
        drawBar(guiGraphics, x, y, bossEvent, 182, 0, bossEntity, id);

        // Fill width is progress times 183, e.g. progress 0.5 gives 91.
        int width = (int) (bossEvent.m_142717_() * 183.0F);

        // At zero progress no fill strip is drawn.
        if (width > 0) {
            drawBar(guiGraphics, x, y, bossEvent, width, 5, bossEntity, width);
        }
    }
}

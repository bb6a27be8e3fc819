// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Font: only the members this mod calls or overrides.
package net.minecraft.client.gui;

import java.util.function.Function;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.resources.ResourceLocation;

// Every glyph is 6 px wide (7 while bold); § and the code after it take no room, as in the game.
public class Font {
	static final ResourceLocation DEFAULT_FONT = new ResourceLocation("minecraft", "default");
	public final int f_92710_ = 9;
	private final Function<ResourceLocation, FontSet> fonts;
	public Font(Function<ResourceLocation, FontSet> fonts, boolean filterFishyGlyphs) { this.fonts = fonts; }
	FontSet m_92863_(ResourceLocation id) { return fonts.apply(id); }

	public int m_92895_(String text) {
		int width = 0;
		boolean bold = false;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) != '\u00a7') width += bold ? 7 : 6;
			else if (++i < text.length()) {
				char code = Character.toLowerCase(text.charAt(i));
				if (code == 'l') bold = true;
				else if (code == 'r' || "0123456789abcdef".indexOf(code) >= 0) bold = false;
			}
		}
		return width;
	}
}

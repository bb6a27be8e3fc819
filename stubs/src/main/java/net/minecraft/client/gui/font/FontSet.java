// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.font.FontSet: only the members this mod calls or overrides.
package net.minecraft.client.gui.font;

import net.minecraft.resources.ResourceLocation;

// Holds no glyphs: a set the fonts pick by id.
public class FontSet {
	public FontSet(ResourceLocation name) {}
}

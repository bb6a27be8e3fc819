// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.font.FontManager: only the members this mod calls or overrides.
package net.minecraft.client.gui.font;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class FontManager {
	public final FontSet f_94998_ = new FontSet(new ResourceLocation("minecraft", "missing"));
	public final Map<ResourceLocation, FontSet> f_94999_ = new HashMap<>();
	private final Map<ResourceLocation, ResourceLocation> renames = new HashMap<>();

	public FontManager() { f_94999_.put(new ResourceLocation("minecraft", "default"), new FontSet(new ResourceLocation("minecraft", "default"))); }

	/**
	 * Always returns id here because nothing fills renames, while the game fills that map when
	 * fonts reload.
	 */
	public ResourceLocation m_284164_(ResourceLocation id) { return renames.getOrDefault(id, id); }
}

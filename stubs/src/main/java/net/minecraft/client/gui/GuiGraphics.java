// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics: only the members this mod calls or overrides.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

// Draws nothing: records blits and strings (with their font set).
public class GuiGraphics {
	public static int windowWidth = 854, windowHeight = 480, guiScale = 2;
	public final List<Blit> blits = new ArrayList<>();
	public final List<Text> strings = new ArrayList<>();
	private final PoseStack pose = new PoseStack();
	private final MultiBufferSource.BufferSource bufferSource;
	public GuiGraphics(MultiBufferSource.BufferSource bufferSource) { this.bufferSource = bufferSource; }
	public int m_280182_() { return (windowWidth + guiScale - 1) / guiScale; }
	public int m_280206_() { return (windowHeight + guiScale - 1) / guiScale; }
	public PoseStack m_280168_() { return pose; }
	public MultiBufferSource.BufferSource m_280091_() { return bufferSource; }

	public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		// Only position and size are kept, so u and v are dropped, while the game samples the
		// texture at u, v. A bar's background and fill therefore differ here only in width.
		blits.add(new Blit(texture, x, y, width, height));
	}

	public int m_280430_(Font font, Component text, int x, int y, int color) { return m_280488_(font, text.getString(), x, y, color); }

	public int m_280488_(Font font, String text, int x, int y, int color) {
		strings.add(new Text(text, x, y, font.m_92863_(Font.DEFAULT_FONT)));
		return x + font.m_92895_(text) + 1;
	}

	public record Blit(ResourceLocation texture, int x, int y, int width, int height) { }
	public record Text(String text, int x, int y, FontSet fontSet) { }
}

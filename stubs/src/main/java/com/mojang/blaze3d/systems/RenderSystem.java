// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem (Minecraft 1.20.1): only the members this mod calls or overrides.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;

// Nothing is drawn, so no render state is kept.
public class RenderSystem {
	public static void setShader(Supplier<ShaderInstance> supplier) {}
	public static void enableBlend() {}
	public static void enableDepthTest() {}
	public static void disableCull() {}
	public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {}
}

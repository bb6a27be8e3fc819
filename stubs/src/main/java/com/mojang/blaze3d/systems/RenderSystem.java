// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem (Minecraft 1.20.1): only the members this mod calls or overrides.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;

// Nothing is drawn; of the render state only blending and culling are kept, which later rendering inherits.
public class RenderSystem {
	public static boolean blend, cull = true;
	public static GlStateManager.DestFactor blendDestination = GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA;

	public static void setShader(Supplier<ShaderInstance> supplier) {}
	public static void enableBlend() { blend = true; }
	public static void disableBlend() { blend = false; }
	public static void enableDepthTest() {}
	public static void enableCull() { cull = true; }
	public static void disableCull() { cull = false; }
	public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) { blendDestination = dst; }
	public static void defaultBlendFunc() { blendDestination = GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA; }
}

// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem (Minecraft 1.20.1): only the members this mod calls or overrides.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
	public static ShaderInstance shader;
	public static GlStateManager.SourceFactor srcFactor;
	public static GlStateManager.DestFactor dstFactor;
	public static boolean blend, depthTest, cull = true;
	public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
	public static void enableBlend() { blend = true; }
	public static void enableDepthTest() { depthTest = true; }
	public static void disableCull() { cull = false; }

	public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {
		srcFactor = src;
		dstFactor = dst;
	}
}

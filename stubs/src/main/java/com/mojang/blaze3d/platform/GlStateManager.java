// Stand-in for Mojang's com.mojang.blaze3d.platform.GlStateManager (Minecraft 1.20.1): only the members this mod calls or overrides.
package com.mojang.blaze3d.platform;

public class GlStateManager {
	public enum SourceFactor { SRC_ALPHA }
	public enum DestFactor { ONE, ONE_MINUS_SRC_ALPHA }
}

// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexFormat: only the members this mod calls or overrides.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
	public enum Mode { QUADS }
}

// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.BufferBuilder: only the members this mod calls or overrides.
package com.mojang.blaze3d.vertex;

// Keeps no data: counts the vertices between begin and end.
public class BufferBuilder implements VertexConsumer {
	public boolean building;
	public VertexFormat.Mode mode;
	public int vertices;

	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
		if (building) throw new IllegalStateException("Already building!");
		building = true;
		this.mode = mode;
		vertices = 0;
	}

	public RenderedBuffer m_231175_() {
		if (!building) throw new IllegalStateException("Not building!");
		building = false;
		return new RenderedBuffer(mode, vertices);
	}

	@Override public VertexConsumer m_5483_(double x, double y, double z) { return this; }
	@Override public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
	@Override public VertexConsumer m_7120_(int u, int v) { return this; }
	@Override public void m_5752_() { vertices++; }

	public record RenderedBuffer(VertexFormat.Mode mode, int vertexCount) {
	}
}

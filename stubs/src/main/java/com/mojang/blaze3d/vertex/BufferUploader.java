// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.BufferUploader: only the members this mod calls or overrides.
package com.mojang.blaze3d.vertex;

// Draws nothing: counts the draws and their vertices, and keeps the last one.
public class BufferUploader {
	public static int draws;
	public static long vertices;
	public static BufferBuilder.RenderedBuffer last;

	public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
		draws++;
		vertices += buffer.vertexCount();
		last = buffer;
	}
}

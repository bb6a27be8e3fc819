// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexConsumer: only the members this mod calls or overrides.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface VertexConsumer {
	VertexConsumer m_5483_(double x, double y, double z);
	VertexConsumer m_6122_(int red, int green, int blue, int alpha);
	VertexConsumer m_7120_(int u, int v);
	void m_5752_();

	default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
		Vector4f v = matrix.transform(new Vector4f(x, y, z, 1));
		return m_5483_(v.x, v.y, v.z);
	}
}

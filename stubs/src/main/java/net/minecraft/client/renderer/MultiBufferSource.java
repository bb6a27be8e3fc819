// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.MultiBufferSource: only the members this mod calls or overrides.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
	VertexConsumer m_6299_(RenderType type);

	// One builder per render type, begun on first use; endBatch hands each built batch to BufferUploader.
	class BufferSource implements MultiBufferSource {
		public final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();

		@Override
		public VertexConsumer m_6299_(RenderType type) {
			BufferBuilder b = builders.computeIfAbsent(type, t -> new BufferBuilder());
			if (!b.building) b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85816_);
			return b;
		}

		public void m_109911_() {
			for (BufferBuilder b : builders.values())
				if (b.building) BufferUploader.m_231202_(b.m_231175_());
		}
	}
}

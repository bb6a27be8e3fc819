// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderType: only the members this mod calls or overrides.
package net.minecraft.client.renderer;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

// A render type is its name and texture: equal types share a buffer. The texture offset u is kept, not compared.
public class RenderType {
	public final String name;
	public final ResourceLocation texture;
	public float u;

	private RenderType(String name, ResourceLocation texture) {
		this.name = name;
		this.texture = texture;
	}

	public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
	public static RenderType m_110436_(ResourceLocation texture, float u, float v) {
		RenderType type = new RenderType("energy_swirl", texture);
		type.u = u;
		return type;
	}
	public static RenderType m_110502_() { return new RenderType("lightning", null); }
	@Override public boolean equals(Object o) { return o instanceof RenderType t && name.equals(t.name) && Objects.equals(texture, t.texture); }
	@Override public int hashCode() { return Objects.hash(name, texture); }
}

// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.builders.CubeListBuilder: only the members this mod calls or overrides.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
	private final List<ModelPart.Cube> cubes = new ArrayList<>();
	public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

	// Texture offsets are not modelled (nothing is textured).
	public CubeListBuilder m_171514_(int u, int v) { return this; }

	public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
		cubes.add(new ModelPart.Cube(x - grow.growX, y - grow.growY, z - grow.growZ, x + width + grow.growX, y + height + grow.growY, z + depth + grow.growZ));
		return this;
	}

	List<ModelPart.Cube> cubes() { return cubes; }
}

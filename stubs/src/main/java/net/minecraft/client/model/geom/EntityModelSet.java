// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.EntityModelSet: only the members this mod calls or overrides.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
	// stand-in: filled by EntityRenderersEvent.RegisterLayerDefinitions
	public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYER_DEFINITIONS = new LinkedHashMap<>();
	private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

	public ModelPart m_171103_(ModelLayerLocation location) {
		// Builds and caches each definition on its first request, while the game loads all of them
		// on resource reload.
		LayerDefinition definition = roots.computeIfAbsent(location, l -> {
			Supplier<LayerDefinition> s = LAYER_DEFINITIONS.get(l);
			if (s == null) throw new IllegalArgumentException("No model for layer " + l);
			return s.get();
		});
		return definition.m_171564_();
	}
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeSupplier: only the members this mod calls or overrides.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

// Base values per attribute; read values are clamped to the attribute's range.
public class AttributeSupplier {
	private final Map<Attribute, Double> base;

	AttributeSupplier(Map<Attribute, Double> base) { this.base = Map.copyOf(base); }
	public static Builder m_22244_() { return new Builder(); }
	public double m_22245_(Attribute a) {
		Double v = base.get(a);
		if (v == null) throw new IllegalArgumentException("Can't find attribute " + a);
		return a.m_6740_(v);
	}

	public static class Builder {
		private final Map<Attribute, Double> base = new HashMap<>();

		public Builder m_22266_(Attribute a) { return m_22268_(a, a.m_22082_()); }
		public Builder m_22268_(Attribute a, double value) { base.put(a, value); return this; }
		public AttributeSupplier m_22265_() { return new AttributeSupplier(base); }
	}
}

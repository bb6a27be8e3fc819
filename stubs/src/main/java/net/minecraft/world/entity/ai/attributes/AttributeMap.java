// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeMap: only the members this mod calls or overrides.
package net.minecraft.world.entity.ai.attributes;

public class AttributeMap {
	private final AttributeSupplier supplier;

	public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }
	public double m_22181_(Attribute a) { return supplier.m_22245_(a); }
}

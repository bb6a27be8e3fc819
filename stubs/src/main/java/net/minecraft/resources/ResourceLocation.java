// Stand-in for Minecraft 1.20.1's net.minecraft.resources.ResourceLocation: only the members this mod calls or overrides.
package net.minecraft.resources;

public class ResourceLocation {
	private final String namespace, path;

	/**
	 * No character checks here; the game throws ResourceLocationException for an invalid namespace
	 * or path.
	 */
	public ResourceLocation(String namespace, String path) { this.namespace = namespace.isEmpty() ? "minecraft" : namespace; this.path = path; }
	public ResourceLocation(String id) { this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)); }
	public static ResourceLocation m_135820_(String id) { return new ResourceLocation(id); }
	public String m_135827_() { return namespace; }
	public String m_135815_() { return path; }
	@Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
	@Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
	@Override public String toString() { return namespace + ":" + path; }
}

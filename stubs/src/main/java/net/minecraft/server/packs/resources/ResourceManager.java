// Stand-in for Minecraft 1.20.1's net.minecraft.server.packs.resources.ResourceManager: only the members this mod calls or overrides.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
	enum Empty implements ResourceManager { INSTANCE }
}

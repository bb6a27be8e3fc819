// Stand-in for Minecraft 1.20.1's net.minecraft.client.CloudStatus: only the members this mod calls or overrides.
package net.minecraft.client;

public enum CloudStatus {
	OFF, FANCY
}

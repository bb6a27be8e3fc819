// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.builders.CubeDeformation: only the members this mod calls or overrides.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
	final float growX, growY, growZ;
	public CubeDeformation(float grow) { growX = growY = growZ = grow; }
}

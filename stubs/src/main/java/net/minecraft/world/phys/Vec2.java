// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.Vec2: only the members this mod calls or overrides.
package net.minecraft.world.phys;

// Keeps no value: commands are recorded, not run, so a source's rotation is never read.
public class Vec2 {
	public static final Vec2 f_82462_ = new Vec2(0.0F, 0.0F);

	public Vec2(float x, float y) {}
}

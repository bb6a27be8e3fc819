// Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.EntityDataSerializers: only the members this mod calls or overrides.
package net.minecraft.network.syncher;

import org.joml.Vector3f;

public class EntityDataSerializers {
	public static final EntityDataSerializer<Integer> f_135028_ = v -> v;
	public static final EntityDataSerializer<Float> f_135029_ = v -> v;
	public static final EntityDataSerializer<Boolean> f_135035_ = v -> v;
	public static final EntityDataSerializer<Vector3f> f_268676_ = Vector3f::new;
}

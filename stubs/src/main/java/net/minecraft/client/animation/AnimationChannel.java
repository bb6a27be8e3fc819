// Stand-in for Minecraft 1.20.1's net.minecraft.client.animation.AnimationChannel: only the members this mod calls or overrides.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public record AnimationChannel(Target f_232211_, Keyframe... f_232212_) {
	public interface Target {
		void m_232247_(ModelPart part, Vector3f value);
	}

	public interface Interpolation {
		Vector3f m_232222_(Vector3f dest, float alpha, Keyframe[] keyframes, int current, int target, float scale);
	}

	public static class Targets {
		public static final Target f_232250_ = ModelPart::m_252854_;
		public static final Target f_232251_ = ModelPart::m_252899_;
		public static final Target f_232252_ = ModelPart::m_253072_;
	}

	public static class Interpolations {
		public static final Interpolation f_232229_ = (dest, alpha, k, i, j, scale) ->
				k[i].f_232284_().lerp(k[j].f_232284_(), alpha, dest).mul(scale);
		public static final Interpolation f_232230_ = (dest, alpha, k, i, j, scale) -> {
			Vector3f a = k[Math.max(0, i - 1)].f_232284_(), b = k[i].f_232284_(), c = k[j].f_232284_(), d = k[Math.min(k.length - 1, j + 1)].f_232284_();
			return dest.set(catmullrom(alpha, a.x, b.x, c.x, d.x), catmullrom(alpha, a.y, b.y, c.y, d.y), catmullrom(alpha, a.z, b.z, c.z, d.z)).mul(scale);
		};

		private static float catmullrom(float t, float p0, float p1, float p2, float p3) {
			return 0.5F * (2 * p1 + (p2 - p0) * t + (2 * p0 - 5 * p1 + 4 * p2 - p3) * t * t + (3 * p1 - p0 - 3 * p2 + p3) * t * t * t);
		}
	}
}

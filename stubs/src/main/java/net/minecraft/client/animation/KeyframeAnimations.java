// Stand-in for Minecraft 1.20.1's net.minecraft.client.animation.KeyframeAnimations: only the members this mod calls or overrides.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public class KeyframeAnimations {
	public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition definition, long accumulatedTime, float scale, Vector3f cache) {
		float seconds = accumulatedTime / 1000.0F;
		if (definition.f_232256_()) seconds %= definition.f_232255_();
		for (Map.Entry<String, List<AnimationChannel>> bone : definition.f_232257_().entrySet()) {
			ModelPart part = model.m_233393_(bone.getKey()).orElse(null);
			if (part == null) continue;
			for (AnimationChannel channel : bone.getValue()) {
				Keyframe[] k = channel.f_232212_();
				int current = 0;
				while (current + 1 < k.length && k[current + 1].f_232283_() < seconds) current++;
				int next = Math.min(k.length - 1, current + 1);
				float alpha = next == current ? 0 : Math.max(0, Math.min(1, (seconds - k[current].f_232283_()) / (k[next].f_232283_() - k[current].f_232283_())));
				k[next].f_232285_().m_232222_(cache, alpha, k, current, next, scale);
				channel.f_232211_().m_232247_(part, cache);
			}
		}
	}
}

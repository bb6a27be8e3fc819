// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal: only the members this mod calls or overrides.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

// Only the target search runs (Mob's server AI step asks for it); no line-of-sight check.
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
	private final Mob mob;
	private final Class<T> targetType;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		this.mob = mob;
		this.targetType = targetType;
	}

	// The nearest entity of the goal's class within the mob's follow range that may be targeted, or null.
	public LivingEntity findTarget() {
		double range = mob.m_21133_(Attributes.f_22277_);
		LivingEntity nearest = null;
		double nearestDistance = range;
		for (T entity : mob.m_9236_().m_6443_(targetType, AABB.m_165882_(mob.m_20182_(), range * 2, range * 2, range * 2), e -> e != mob && canTarget(e))) {
			double distance = mob.m_20270_(entity);
			if (distance <= range && (nearest == null || distance < nearestDistance)) {
				nearest = entity;
				nearestDistance = distance;
			}
		}
		return nearest;
	}

	// Alive, not removed, not a creative or spectator player.
	public static boolean canTarget(LivingEntity target) {
		return target.m_6084_() && !(target instanceof Player player && (player.m_7500_() || player.m_5833_()));
	}
}

// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Mob: only the members this mod calls or overrides.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.level.Level;

// Of the goals only the target search runs (see serverAiStep); then the server AI step is customServerAiStep.
public abstract class Mob extends LivingEntity {
	private static final EntityDataAccessor<Boolean> DATA_NO_AI = SynchedEntityData.m_135353_(Mob.class, EntityDataSerializers.f_135035_);
	protected final GoalSelector f_21345_ = new GoalSelector();
	protected final GoalSelector f_21346_ = new GoalSelector();
	private LivingEntity target;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		if (level != null && !level.m_5776_()) m_8099_();
	}

	public static AttributeSupplier.Builder m_21552_() { return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22268_(Attributes.f_22277_, 16.0); }

	protected void m_8097_() {
		super.m_8097_();
		f_19804_.m_135372_(DATA_NO_AI, false);
	}

	protected void m_8099_() {}
	public LivingEntity m_5448_() { return target; }
	public void m_6710_(LivingEntity target) { this.target = target; }
	public boolean m_21525_() { return f_19804_.m_135370_(DATA_NO_AI); }
	public void m_21557_(boolean noAi) { f_19804_.m_135381_(DATA_NO_AI, noAi); }
	public boolean isEffectiveAi() { return super.isEffectiveAi() && !m_21525_(); }
	// Stand-in for the target selector: a target that dies, is removed or turns creative/spectator is dropped; a mob
	// without one takes the first that its NearestAttackableTargetGoals find, in priority order.
	protected void serverAiStep() {
		if (m_5448_() != null && !NearestAttackableTargetGoal.canTarget(m_5448_())) m_6710_(null);
		for (Goal goal : f_21346_.byPriority()) {
			if (m_5448_() != null || !(goal instanceof NearestAttackableTargetGoal<?> search)) continue;
			LivingEntity found = search.findTarget();
			if (found != null) m_6710_(found);
		}
		m_8024_();
	}
	protected void m_8024_() {}
	public boolean m_6785_(double distanceToClosestPlayer) { return true; }
	protected SoundEvent m_7515_() { return null; }
}

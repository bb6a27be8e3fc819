// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity: only the members this mod calls or overrides.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
	private static final EntityDataAccessor<Float> f_20961_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
	public final WalkAnimationState f_267362_ = new WalkAnimationState();
	public float f_20883_, f_20884_, f_20885_, f_20886_;
	public int f_20919_;
	protected boolean dead;
	protected int f_20903_;
	private double lerpX, lerpY, lerpZ;
	private float lerpYRot, lerpXRot;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
		m_21153_(m_21233_());
	}

	protected void m_8097_() { f_19804_.m_135372_(f_20961_, 1.0F); }
	protected void m_7378_(CompoundTag tag) {}
	protected void m_7380_(CompoundTag tag) {}

	// Health and attributes

	public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }
	public final float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
	public float m_21223_() { return f_19804_.m_135370_(f_20961_); }
	public void m_21153_(float health) { f_19804_.m_135381_(f_20961_, Mth.m_14036_(health, 0.0F, m_21233_())); }

	public void m_5634_(float amount) {
		float health = m_21223_();
		if (health > 0.0F) m_21153_(health + amount);
	}

	public boolean isDeadOrDying() { return m_21223_() <= 0.0F; }
	public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }

	// Plain vanilla rule: a hit is refused while more than half of the 20 i-frame ticks remain.
	public boolean m_6469_(DamageSource source, float amount) {
		// Unlike vanilla, every hit is refused while more than ten i-frame ticks remain, whereas
		// vanilla still applies the part of a stronger hit that exceeds the last one.
		if (m_20147_() || m_9236_().m_5776_() || isDeadOrDying() || f_19802_ > 10) return false;
		f_19802_ = 20;
		m_6475_(source, amount);
		Entity attacker = source.m_7639_();
		if (attacker != null) {
			double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
			if (dx * dx + dz * dz >= 1.0E-4) m_147240_(0.4, dx, dz);
		}
		SoundEvent sound = isDeadOrDying() ? m_5592_() : m_7975_(source);
		if (sound != null) m_5496_(sound, m_6121_(), 1.0F);
		if (isDeadOrDying()) m_6667_(source);
		return true;
	}

	/**
	 * Health drops by the full amount, whereas vanilla first lowers it for armor, protection
	 * enchantments and resistance, and takes it from absorption first.
	 */
	protected void m_6475_(DamageSource source, float amount) { m_21153_(m_21223_() - amount); }

	public void m_6667_(DamageSource source) {
		if (!m_213877_() && !dead) {
			dead = true;
			m_9236_().m_7605_(this, (byte) 3);
		}
	}

	protected void m_6153_() {
		++f_20919_;
		if (f_20919_ >= 20 && !m_9236_().m_5776_() && !m_213877_()) {
			m_9236_().m_7605_(this, (byte) 60);
			m_142687_(Entity.RemovalReason.KILLED);
		}
	}

	public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
		// Jump Boost is not counted, whereas vanilla subtracts its amplifier plus one from the
		// distance; e.g. a 5-block fall at multiplier 1 gives ceil(2.0) = 2 damage here.
		int damage = (int) Math.ceil((distance - 3.0F) * multiplier);
		return damage > 0 && m_6469_(source, damage);
	}

	public void m_147240_(double strength, double x, double z) {
		strength *= 1.0 - m_21133_(Attributes.f_22278_);
		if (strength > 0.0) {
			Vec3 motion = m_20184_();
			// As vanilla's Vec3.normalize: no direction (too short) pushes nowhere sideways
			double length = Math.sqrt(x * x + z * z), scale = length < 1.0E-4 ? 0.0 : strength / length, kx = x * scale, kz = z * scale;
			m_20334_(motion.f_82479_ / 2.0 - kx, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_, motion.f_82481_ / 2.0 - kz);
		}
	}

	public boolean m_7327_(Entity target) { return false; }
	protected SoundEvent m_7975_(DamageSource source) { return null; }
	protected SoundEvent m_5592_() { return null; }
	protected float m_6121_() { return 1.0F; }

	// Effects (kept, not ticked)

	public boolean m_147207_(MobEffectInstance effect, Entity source) {
		// The new instance replaces any of the same effect and is never refused, whereas vanilla
		// may reject it or merge it into the existing one.
		activeEffects.put(effect.m_19544_(), effect);
		return true;
	}

	public void m_147215_(MobEffectInstance effect, Entity source) { activeEffects.put(effect.m_19544_(), effect); }
	public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }

	// Rotation

	public void m_5616_(float yHeadRot) { f_20885_ = yHeadRot; }
	public void m_5618_(float yBodyRot) { f_20883_ = yBodyRot; }

	public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
		lerpX = x;
		lerpY = y;
		lerpZ = z;
		lerpYRot = yRot;
		lerpXRot = xRot;
		f_20903_ = steps;
	}

	// Ticking

	public void m_8119_() {
		super.m_8119_();
		if (f_19802_ > 0) --f_19802_;
		if (isDeadOrDying()) m_6153_();
		f_20884_ = f_20883_;
		f_20886_ = f_20885_;
		if (!m_213877_()) aiStep();
	}

	protected boolean m_6107_() { return isDeadOrDying(); }
	public boolean isEffectiveAi() { return !m_9236_().m_5776_(); }

	public void aiStep() {
		if (f_20903_ > 0) {
			m_146922_(m_146908_() + wrapDegrees(lerpYRot - m_146908_()) / f_20903_);
			m_146926_(m_146909_() + (lerpXRot - m_146909_()) / f_20903_);
			m_6034_(m_20185_() + (lerpX - m_20185_()) / f_20903_, m_20186_() + (lerpY - m_20186_()) / f_20903_, m_20189_() + (lerpZ - m_20189_()) / f_20903_);
			--f_20903_;
		}
		if (isEffectiveAi()) {
			Vec3 v = m_20184_();
			m_20334_(Math.abs(v.f_82479_) < 0.003 ? 0 : v.f_82479_, Math.abs(v.f_82480_) < 0.003 ? 0 : v.f_82480_, Math.abs(v.f_82481_) < 0.003 ? 0 : v.f_82481_);
			if (!m_6107_()) serverAiStep();
			travel();
		}
		double dx = m_20185_() - f_19854_, dz = m_20189_() - f_19856_;
		f_267362_.m_267566_(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
	}

	protected void serverAiStep() {}

	// Gravity 0.08 unless no-gravity, then drag (ground friction 0.6 * 0.91, air 0.91; vertical 0.98).
	protected void travel() {
		float friction = m_20096_() ? 0.546F : 0.91F;
		move(m_20184_());
		Vec3 v = m_20184_();
		double y = m_20068_() ? v.f_82480_ : v.f_82480_ - 0.08;
		m_20334_(v.f_82479_ * friction, y * 0.98, v.f_82481_ * friction);
	}
}

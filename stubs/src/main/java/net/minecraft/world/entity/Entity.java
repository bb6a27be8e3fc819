// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity: only the members this mod calls or overrides.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity implements EntityAccess {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	// Vanilla keeps invisibility in a shared flags byte; one synced boolean here
	private static final EntityDataAccessor<Boolean> DATA_INVISIBLE = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> DATA_SILENT = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
	private final EntityType<?> type;
	private int id = ENTITY_COUNTER.incrementAndGet();
	private final Level level;
	public double f_19854_, f_19855_, f_19856_;
	private Vec3 position = Vec3.f_82478_;
	private BlockPos blockPosition = new BlockPos(0, 0, 0);
	private Vec3 deltaMovement = Vec3.f_82478_;
	private float yRot, xRot;
	public float f_19859_, f_19860_;
	private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
	private boolean onGround;
	public boolean f_19794_;
	public boolean f_19811_;
	public int f_19797_;
	public int f_19802_;
	protected float fallDistance;
	private int remainingFireTicks;
	private boolean invulnerable;
	private Entity.RemovalReason f_146795_;
	private EntityInLevelCallback f_146801_ = EntityInLevelCallback.f_156799_;
	protected final SynchedEntityData f_19804_;
	private UUID uuid = UUID.randomUUID();
	private CompoundTag persistentData;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		f_19804_ = new SynchedEntityData(this);
		f_19804_.m_135372_(DATA_INVISIBLE, false);
		f_19804_.m_135372_(DATA_SILENT, false);
		f_19804_.m_135372_(DATA_NO_GRAVITY, false);
		m_8097_();
		m_6034_(0, 0, 0);
	}

	protected abstract void m_8097_();
	protected abstract void m_7378_(CompoundTag tag);
	protected abstract void m_7380_(CompoundTag tag);

	/**
	 * Empty here, unlike the game, whose Entity.tick runs baseTick; so fire ticks never count down
	 * and no per-tick upkeep happens unless a subclass does it.
	 */
	public void m_8119_() {}

	public void setOldPosAndRot() {
		f_19854_ = getX();
		f_19855_ = getY();
		f_19856_ = getZ();
		f_19859_ = yRot;
		f_19860_ = xRot;
	}

	public EntityType<?> m_6095_() { return type; }
	public int m_19879_() { return id; }
	public void m_20234_(int id) { this.id = id; }
	public UUID m_20148_() { return uuid; }
	public void m_20084_(UUID uuid) { this.uuid = uuid; }
	public Level m_9236_() { return level; }
	public MinecraftServer m_20194_() { return level.m_7654_(); }
	public DamageSources m_269291_() { return level.damageSources(); }
	public SynchedEntityData m_20088_() { return f_19804_; }

	public CompoundTag getPersistentData() {
		if (persistentData == null) persistentData = new CompoundTag();
		return persistentData;
	}

	/**
	 * Forge's version marks the entity as added to the world; nothing is recorded here.
	 */
	public void onAddedToWorld() {}
	public void setLevelCallback(EntityInLevelCallback callback) { f_146801_ = callback; }

	// Position

	public final void m_20343_(double x, double y, double z) {
		if (position.f_82479_ != x || position.f_82480_ != y || position.f_82481_ != z) {
			position = new Vec3(x, y, z);
			int i = (int) Math.floor(x), j = (int) Math.floor(y), k = (int) Math.floor(z);
			if (i != blockPosition.m_123341_() || j != blockPosition.m_123342_() || k != blockPosition.m_123343_()) blockPosition = new BlockPos(i, j, k);
			f_146801_.m_142044_();
		}
	}

	public void m_6034_(double x, double y, double z) {
		m_20343_(x, y, z);
		m_20011_(makeBoundingBox());
	}

	public final void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

	protected AABB makeBoundingBox() {
		float w = type.m_20678_() / 2;
		return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + type.m_20679_(), getZ() + w);
	}

	public final AABB m_20191_() { return bb; }
	public final void m_20011_(AABB bb) { this.bb = bb; }

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_20343_(x, y, z);
		m_146922_(yRot);
		m_146926_(xRot);
		setOldPosAndRot();
		m_6034_(getX(), getY(), getZ());
	}

	public void m_6027_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
	public void m_20219_(Vec3 pos) { m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
	public void m_6021_(double x, double y, double z) { if (level instanceof ServerLevel) m_7678_(x, y, z, yRot, xRot); }

	public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
		m_6034_(x, y, z);
		m_19915_(yRot, xRot);
	}

	public final Vec3 m_20182_() { return position; }
	public final double m_20185_() { return position.f_82479_; }
	public final double m_20186_() { return position.f_82480_; }
	public final double m_20189_() { return position.f_82481_; }
	private double getX() { return position.f_82479_; }
	private double getY() { return position.f_82480_; }
	private double getZ() { return position.f_82481_; }
	public final BlockPos m_20183_() { return blockPosition; }
	public final Vec3 m_20318_(float partialTick) { return new Vec3(lerp(partialTick, f_19854_, getX()), lerp(partialTick, f_19855_, getY()), lerp(partialTick, f_19856_, getZ())); }
	public final Vec3 m_20299_(float partialTick) { return m_20318_(partialTick).m_82520_(0, getEyeHeight(), 0); }
	public float getEyeHeight() { return type.m_20679_() * 0.85F; }
	public final float m_20206_() { return type.m_20679_(); }

	public float m_20270_(Entity other) {
		double dx = getX() - other.getX(), dy = getY() - other.getY(), dz = getZ() - other.getZ();
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	// Motion: plain physics over the level's blocks (see LivingEntity.travel)

	public Vec3 m_20184_() { return deltaMovement; }
	public void m_20256_(Vec3 motion) { deltaMovement = motion; }
	public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
	public void m_246865_(Vec3 motion) { m_20256_(deltaMovement.m_82549_(motion)); }
	public boolean m_20096_() { return onGround; }
	public void setOnGround(boolean onGround) { this.onGround = onGround; }

	// Moves by the motion; falling stops on top of the first non-air block of the column it enters.
	protected void move(Vec3 motion) {
		double x = getX() + motion.f_82479_, y = getY() + motion.f_82480_, z = getZ() + motion.f_82481_;
		boolean landed = false;
		if (!f_19794_ && motion.f_82480_ < 0) {
			int bx = (int) Math.floor(x), bz = (int) Math.floor(z);
			for (int k = (int) Math.floor(getY()) - 1, bottom = (int) Math.floor(y); k >= bottom && !landed; k--) {
				if (!level.isEmptyBlock(new BlockPos(bx, k, bz))) {
					y = k + 1;
					landed = true;
				}
			}
		}
		m_6034_(x, y, z);
		if (f_19794_) return;
		onGround = landed;
		if (landed) {
			m_20256_(new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_));
			if (fallDistance > 0) causeFallDamage(fallDistance, 1.0F, m_269291_().m_268989_());
			fallDistance = 0;
		} else if (motion.f_82480_ < 0) {
			fallDistance -= (float) motion.f_82480_;
		}
	}

	public boolean causeFallDamage(float distance, float multiplier, DamageSource source) { return false; }

	// Rotation

	public float m_146908_() { return yRot; }
	public void m_146922_(float yRot) { if (Float.isFinite(yRot)) this.yRot = yRot; }
	public float m_146909_() { return xRot; }
	public void m_146926_(float xRot) { if (Float.isFinite(xRot)) this.xRot = xRot; }

	protected void m_19915_(float yRot, float xRot) {
		m_146922_(yRot % 360.0F);
		m_146926_(xRot % 360.0F);
	}

	public void m_5616_(float yHeadRot) {}
	public Vec2 m_20155_() { return new Vec2(xRot, yRot); }
	public Vec3 m_20154_() { return m_20252_(1.0F); }

	public Vec3 m_20252_(float partialTick) {
		float x = partialTick == 1.0F ? xRot : (float) lerp(partialTick, f_19860_, xRot);
		float y = partialTick == 1.0F ? yRot : (float) lerp(partialTick, f_19859_, yRot);
		float f = x * ((float) Math.PI / 180F), f1 = -y * ((float) Math.PI / 180F);
		float cos = (float) Math.cos(f);
		return new Vec3(Math.sin(f1) * cos, -Math.sin(f), Math.cos(f1) * cos);
	}

	/**
	 * The anchor argument is ignored and the gaze always starts at the eyes; the game measures
	 * from the feet for the FEET anchor.
	 */
	public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 from = m_20299_(1.0F); // EYES, the only anchor
		double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
		m_146926_(wrapDegrees((float) (-(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180 / Math.PI))));
		m_146922_(wrapDegrees((float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90.0F));
		m_5616_(yRot);
		f_19860_ = xRot;
		f_19859_ = yRot;
	}

	static float wrapDegrees(float degrees) {
		float f = degrees % 360.0F;
		return f >= 180.0F ? f - 360.0F : f < -180.0F ? f + 360.0F : f;
	}

	static double lerp(double delta, double start, double end) { return start + delta * (end - start); }

	// Removal

	public void m_142687_(Entity.RemovalReason reason) { m_142467_(reason); }
	public final void m_146870_() { m_142687_(Entity.RemovalReason.DISCARDED); }

	public final void m_142467_(Entity.RemovalReason reason) {
		if (f_146795_ == null) f_146795_ = reason;
		f_146801_.m_142472_(reason);
	}

	public Entity.RemovalReason m_146911_() { return f_146795_; }
	public boolean m_213877_() { return f_146795_ != null; }
	public boolean m_142391_() { return f_146795_ == null; }
	public boolean m_6084_() { return !m_213877_(); }
	protected void m_6089_() { m_142467_(Entity.RemovalReason.CHANGED_DIMENSION); }
	public boolean m_6072_() { return true; }

	// Forge: one dimension here, so no copy joins another level; this entity is removed as after a change of dimension.
	public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
		m_6089_();
		return null;
	}

	// Damage, state flags

	public boolean m_6469_(DamageSource source, float amount) { return false; }
	public void m_6053_(float yaw) {}
	public boolean m_20147_() { return invulnerable; }
	public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
	public boolean m_20145_() { return f_19804_.m_135370_(DATA_INVISIBLE); }
	public void m_6842_(boolean invisible) { f_19804_.m_135381_(DATA_INVISIBLE, invisible); }
	public boolean m_20067_() { return f_19804_.m_135370_(DATA_SILENT); }
	public void m_20225_(boolean silent) { f_19804_.m_135381_(DATA_SILENT, silent); }
	public boolean m_20068_() { return f_19804_.m_135370_(DATA_NO_GRAVITY); }
	public void m_20242_(boolean noGravity) { f_19804_.m_135381_(DATA_NO_GRAVITY, noGravity); }
	public boolean m_5825_() { return false; }
	public boolean m_6128_() { return false; }
	public boolean m_5833_() { return false; }
	/**
	 * Fire protection does not shorten the burn time here; for living entities the game lowers it
	 * before the comparison.
	 */
	public void m_20254_(int seconds) { if (remainingFireTicks < seconds * 20) m_7311_(seconds * 20); }
	public void m_7311_(int ticks) { remainingFireTicks = ticks; }
	public void m_252836_() { m_7311_(0); }
	/**
	 * Ignored here; the game keeps frozen ticks in synced entity data.
	 */
	public void m_146917_(int ticks) {}
	/**
	 * Always null, unlike the game, which looks the entity up on the level's scoreboard; so
	 * m_7307_ is false for every pair here.
	 */
	public Team m_5647_() { return null; }

	public boolean m_7307_(Entity other) {
		Team team = m_5647_();
		return team != null && team == other.m_5647_();
	}

	public void m_6457_(ServerPlayer player) {}
	public void m_6452_(ServerPlayer player) {}

	// Names, sounds, messages

	public Component m_7755_() { return type.m_20676_(); }
	public Component m_5446_() { return m_7755_(); }
	public void m_5496_(SoundEvent sound, float volume, float pitch) { if (!m_20067_()) level.m_6263_(null, getX(), getY(), getZ(), sound, SoundSource.NEUTRAL, volume, pitch); }
	protected void m_7355_(BlockPos pos, BlockState state) {}
	public boolean equals(Object o) { return o instanceof Entity e && e.id == id; }
	public int hashCode() { return id; }
	public String toString() { return String.format("%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), m_7755_().getString(), id, getX(), getY(), getZ()); }

	public enum RemovalReason { KILLED, DISCARDED, CHANGED_DIMENSION }
}

/*
 * Defines a boss that ignores damage and reports infinite health, and runs three attacks from
 * synced countdown timers on the server each tick: a close swipe, an "erase" burst and a beam that
 * follows the target. Each tick, updateTimers counts the timers down first, and then the ability
 * methods read them. performErase and performBeam arm a timer only while usingAbility reports no
 * erase or beam running, and updateErase and updateBeam act at set timer values. The metaBeam
 * field links the tick that creates the beam to the ticks that steer it. The two removal queries
 * report nothing until DATA_ENTITY_REMOVE is set.
 */
package selnonor.omnimobs.entities;

import selnonor.omnimobs.entities.base.BossEntity;
import selnonor.omnimobs.entities.metapotent_selnonor.powers.MetaBeam;
import selnonor.omnimobs.entities.metapotent_selnonor.powers.MetaLightning;
import selnonor.omnimobs.entities.selnonor.Selnonor;
import selnonor.omnimobs.init.EntityInit;
import selnonor.omnimobs.init.SoundInit;
import selnonor.omnimobs.util.EntityUtil;
import selnonor.omnimobs.util.FormattingUtil;
import selnonor.omnimobs.util.LevelUtil;
import selnonor.omnimobs.util.MathsUtil;
import selnonor.omnimobs.util.MiscUtil;
import selnonor.omnimobs.util.ModCompatUtil;

import net.minecraft.client.CloudStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class SelnonorMetapotent extends Selnonor {
    public static float scale = 2;
    protected static final EntityDataAccessor<Integer> DATA_BEAM_TIMER = SynchedEntityData.m_135353_(SelnonorMetapotent.class, EntityDataSerializers.f_135028_); // Metabeam timer for the beam ability
    /**
     * Countdown for the erase ability. performErase sets it to 20, updateErase lifts the boss at
     * 20 and strikes at 11, and updateTimers stops it at 0.
     */
    protected static final EntityDataAccessor<Integer> DATA_ERASING_TIMER = SynchedEntityData.m_135353_(SelnonorMetapotent.class, EntityDataSerializers.f_135028_);
    /**
     * Only when this is true do m_213877_ and m_146911_ defer to the parent's answers.
     */
    public static final EntityDataAccessor<Boolean> DATA_ENTITY_REMOVE = SynchedEntityData.m_135353_(SelnonorMetapotent.class, EntityDataSerializers.f_135035_); // If the entity is finally being deleted
    /**
     * Assigned when the beam timer reaches 80 and reused on each later tick while the timer stays
     * between 1 and 80, so it holds the latest beam between ticks.
     */
    MetaBeam metaBeam;

    public SelnonorMetapotent(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * The attribute read here as positive infinity is the same one that m_21133_ pins to infinity
     * and that m_21223_ returns as health.
     */
    public static AttributeSupplier.Builder getSelnonorAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, Double.POSITIVE_INFINITY)
                .m_22268_(Attributes.f_22279_, 0.45D)
                .m_22268_(Attributes.f_22278_, 0.95D)
                .m_22268_(Attributes.f_22281_, 25.0D)
                .m_22268_(Attributes.f_22277_, 256.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BEAM_TIMER, 0);
        this.f_19804_.m_135372_(DATA_ERASING_TIMER, 0);
        this.f_19804_.m_135372_(DATA_ENTITY_REMOVE, false);
    }

    @Override
    public double m_21133_(@NotNull Attribute attribute) {
        // Returning infinity regardless of modifiers keeps m_21223_ at infinity, which is what
        // makes the check in m_21153_ fail.
        if (attribute == Attributes.f_22276_) {
            return Double.POSITIVE_INFINITY;
        }
        return super.m_21133_(attribute);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The causing entity, if living, becomes the target. The method then returns false without
        // calling the parent, so no amount is ever applied.
        if (source.m_7639_() != null && source.m_7639_() instanceof LivingEntity livingEntity) {
            this.target = livingEntity;
        }
        return false;
    }

    @Override
    public void m_21153_(float health) {
        // m_21223_ returns positive infinity, and no float is greater than that (infinity and NaN
        // included), so the parent setter is never reached and no value can change the stored
        // health.
        if (health > this.m_21223_()) {
            super.m_21153_(health);
        }
    }

    @Override
    public float m_21223_() {
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    @Override
    protected float bossBarProgress() {
        // A constant full bar, to match the infinite health.
        return 1;
    }

    @Override
    public String bossBarHealthDisplay() {
        return " " + "Infinity" + "/" + "Infinity";
    }

    @Override
    public String bossBarName() {
        return "Selnonor";
    }

    @Override
    protected String bossBarFull() {
        // The parent's bar text is passed through cycleColour with the rainbow colour list and the
        // "§l" code.
        return FormattingUtil.cycleColour(super.bossBarFull(), FormattingUtil.rainbowColours, "§l");
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // These three calls come before the side check, so they run on every tick whatever the
        // level's side.
        LevelUtil.runCommand(this, "stopsound @a * omnimobs:selnonor_theme");
        LevelUtil.runCommand(this, "photon fx photon:omnimobs_meta_aura entity @s");
        // Probability 0.2 with radius 25, so about one bolt every five ticks within 25 blocks on
        // each horizontal axis.
        this.spawnRandomLightning(0.2, 25);

        if (!this.m_9236_().m_5776_()) {
            // Timers are decremented before the abilities run. A timer that performErase sets to
            // 20 is therefore still 20 when updateErase reads it this tick, and it reaches 11 nine
            // ticks later.
            this.updateTimers();

            this.updateSwipe();
            this.teleportToTarget();
            // Two calls give two 0.001 chances per tick, about 0.002 in all. If the first call
            // arms the timer, usingAbility blocks the second.
            this.performErase(); this.performErase();
            this.updateErase(); // Spawns lightning and removes entities around
            this.performBeam(); // Prepares and shoots metabeam at target
            this.updateBeam();

            // 5% chance per tick.
            if (Math.random() < 0.05) {
                ModCompatUtil.destroyDragionn(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
            }
        }
    }

    /**
     * The swipe timers are not counted, so a swipe in progress never blocks erase or beam, while
     * either of those blocks swipes and teleports.
     */
    private boolean usingAbility() {
        return this.f_19804_.m_135370_(DATA_ERASING_TIMER) > 0 || this.f_19804_.m_135370_(DATA_BEAM_TIMER) > 0;
    }

    private void updateTimers() {
        // The animation timer rests at -1, while the other three rest at 0.
        if (this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) > -1) {
            this.f_19804_.m_135381_(DATA_SWIPE_ANIMATION_TIMER, this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) - 1);
        }
        if (this.f_19804_.m_135370_(DATA_SWIPE_TIMER) > 0) {
            this.f_19804_.m_135381_(DATA_SWIPE_TIMER, this.f_19804_.m_135370_(DATA_SWIPE_TIMER) - 1);
        }
        if (this.f_19804_.m_135370_(DATA_BEAM_TIMER) > 0) {
            this.f_19804_.m_135381_(DATA_BEAM_TIMER, this.f_19804_.m_135370_(DATA_BEAM_TIMER) - 1);
        }
        if (this.f_19804_.m_135370_(DATA_ERASING_TIMER) > 0) {
            this.f_19804_.m_135381_(DATA_ERASING_TIMER, this.f_19804_.m_135370_(DATA_ERASING_TIMER) - 1);
        }
    }

    private void updateSwipe() {
        // A new swipe starts only with its cooldown at 0, a target within 15 by m_20270_, and no
        // erase or beam running.
        if (this.f_19804_.m_135370_(DATA_SWIPE_TIMER) == 0 &&
                this.m_5448_() != null && this.m_20270_(this.m_5448_()) <= 15 &&
                !this.usingAbility()) {
            // Picks which of the animations from 1 to 5 plays.
            this.f_19804_.m_135381_(Selnonor.DATA_SWIPE_ANIMATION, MathsUtil.randInt(1, 5)); // 1-5 is used for the swipe animation
            this.f_19804_.m_135381_(DATA_SWIPE_ANIMATION_TIMER, 10);
            // The cooldown of 10 to 15 ticks starts counting on the next tick.
            this.f_19804_.m_135381_(Selnonor.DATA_SWIPE_TIMER, MathsUtil.randInt(10, 15));
        }

        // The animation timer set to 10 reads 9, 8 and then 7 on the following ticks, so the hit
        // lands three ticks after the swipe starts, and only if the target is still within 15.
        if (this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) == 7 &&
                this.m_5448_() != null && this.m_20270_(this.m_5448_()) <= 15) {
            this.m_9236_().m_6263_(null, this.m_5448_().m_20185_(), this.m_5448_().m_20186_(), this.m_5448_().m_20189_(), SoundInit.SLASH.get(), SoundSource.NEUTRAL, 50, MathsUtil.randFloat(0.85f, 1.15f));
            this.m_9236_().m_6263_(null, this.m_5448_().m_20185_(), this.m_5448_().m_20186_(), this.m_5448_().m_20189_(), SoundInit.POWERFUL_HIT.get(), SoundSource.NEUTRAL, 50, MathsUtil.randFloat(0.85f, 1.15f));
            if (this.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ParticleTypes.f_123766_, this.m_5448_().m_20185_(), this.m_5448_().m_20186_() + this.m_5448_().m_20206_() / 2, this.m_5448_().m_20189_(), 0, 0, 0, 0, 0);
                LevelUtil.runCommand(this, this.m_5448_().m_20182_(), "photon fx photon:omnimobs_small_explosion_meta block ~ ~ ~ 0 0 0 0 0 0 0 true true");
                EntityUtil.cameraShake(1, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_9236_());
            }

            // Every living entity that entityList returns within 20 of the target is hit, not only
            // the target itself.
            for (Entity entity : EntityUtil.entityList(20, this.m_9236_(), this.m_5448_().m_20185_(), this.m_5448_().m_20186_(), this.m_5448_().m_20189_())) {
                if (entity == this || !(entity instanceof LivingEntity livingEntity)) {
                    continue;
                }

                ModCompatUtil.destroyDragionnsStuffMobs(livingEntity);

                EntityUtil.forceHurt(this, livingEntity, Float.POSITIVE_INFINITY, 25, true, false);
                if (livingEntity instanceof BossEntity bossEntity) {
                    // Writes negative infinity straight into the boss's synced health entry. The
                    // beam calls setBossHealth instead.
                    bossEntity.m_20088_().m_135381_(DATA_BOSS_HEALTH, Float.NEGATIVE_INFINITY);
                }

                // Whatever is still alive after the forced damage and is not a player is removed
                // outright. Players only take the damage.
                if (livingEntity.m_6084_() && !(livingEntity instanceof Player)) {
                    EntityUtil.forceRemove(livingEntity, Entity.RemovalReason.KILLED);
                }
            }
        }
    }

    private void performErase() {
        // Choosing to use "erase" ability
        if (this.f_19804_.m_135370_(DATA_ERASING_TIMER) <= 0 &&
                !this.usingAbility() &&
                this.m_5448_() != null &&
                Math.random() < 0.001 &&
                this.m_20270_(this.m_5448_()) <= 1000) {
            // Worked sequence: 20 lifts the boss, 11 strikes, 0 ends. For these 20 ticks
            // usingAbility blocks every other ability.
            this.f_19804_.m_135381_(DATA_ERASING_TIMER, 20);
        }
    }

    private void updateErase() {
        // Setting up the "erase" ability
        if (this.f_19804_.m_135370_(DATA_ERASING_TIMER) == 20) {
            // Adds 2 to the vertical velocity once, on the first erase tick.
            this.m_20334_(this.m_20184_().f_82479_, this.m_20184_().f_82480_ + 2, this.m_20184_().f_82481_);
        }

        // Erase everything around
        if (this.f_19804_.m_135370_(DATA_ERASING_TIMER) == 11) {
            EntityUtil.cameraShake(2.5f, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_9236_());
            EntityUtil.cameraShake(2.5f, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_9236_());

            for (int i = 0; i < MathsUtil.randInt(1000, 2500); i++) {
                // Probability 1 with radius 1000, so every pass spawns a bolt within 1000 on each
                // horizontal axis of the boss.
                this.spawnRandomLightning(1, 1000);
            }

            // The target can be gone by the strike tick. The bolts above still fall, but no
            // entities are removed.
            if (this.m_5448_() != null) {
                for (Entity entity : EntityUtil.entityList(1000, this.m_9236_(), this.m_5448_().m_20185_(), this.m_5448_().m_20186_(), this.m_5448_().m_20189_())) {
                    // Players are skipped entirely here, while swipe and beam still damage them.
                    if (entity == this || !(entity instanceof LivingEntity livingEntity) || livingEntity instanceof Player) {
                        continue;
                    }

                    EntityUtil.forceRemove(livingEntity, Entity.RemovalReason.KILLED);

                    // A bolt at each removed entity's position. Unlike spawnRandomLightning, no
                    // owner is set.
                    MetaLightning lightning = new MetaLightning(EntityInit.META_LIGHTNING_BOLT.get(), this.m_9236_());
                    lightning.m_20219_(livingEntity.m_20182_());
                    this.m_9236_().m_7967_(lightning);
                }
            }
        }
    }

    private void performBeam() {
        // Choosing to use "beam" ability
        if (this.f_19804_.m_135370_(DATA_BEAM_TIMER) <= 0 &&
                !this.usingAbility() &&
                this.m_5448_() != null &&
                Math.random() < 0.01 &&
                this.m_20270_(this.m_5448_()) <= 1000) {
            // Worked sequence: 100 to 81 rises, 80 creates the beam, 80 to 1 steers it.
            this.f_19804_.m_135381_(DATA_BEAM_TIMER, 100);
        }
    }

    private void updateBeam() {
        // Setting up the "beam" ability
        if (this.f_19804_.m_135370_(DATA_BEAM_TIMER) <= 100 && this.f_19804_.m_135370_(DATA_BEAM_TIMER) > 80) {
            // Sets the velocity to straight up at 1 on each of the 20 ticks before the beam fires.
            this.m_20334_(0, 1, 0);
        }

        // Create laser
        if (this.f_19804_.m_135370_(DATA_BEAM_TIMER) == 80) {
            this.metaBeam = new MetaBeam(EntityInit.META_BEAM.get(), this.m_9236_());
            this.metaBeam.m_6027_(this.m_20185_(),this.m_20186_(),this.m_20189_());

            // With no target, the end position stays at whatever MetaBeam starts with, yet the
            // beam is still spawned.
            if (this.m_5448_() != null) {
                this.metaBeam.m_20088_().m_135381_(MetaBeam.DATA_END_POS, new Vector3f((float) this.m_5448_().m_20185_(), (float) this.m_5448_().m_20186_(), (float) this.m_5448_().m_20189_()));
            }
            this.m_9236_().m_7967_(this.metaBeam);

            // Only a client has clouds and a local player to warn; a dedicated server has neither
            if (FMLEnvironment.dist == Dist.CLIENT && Minecraft.m_91087_().f_91066_.m_232050_().m_231551_() == CloudStatus.OFF) {
                Minecraft.m_91087_().f_91074_.m_213846_(Component.m_237115_("message.entity.omnimobs.selnonor_metapotent.clouds_warning"));
            }
        }

        // Move laser around
        if (this.f_19804_.m_135370_(DATA_BEAM_TIMER) <= 80 && this.f_19804_.m_135370_(DATA_BEAM_TIMER) > 0) {
            // The boss is held still while the beam is live.
            this.m_20334_(0, 0, 0);

            // Saving the previous end before it is overwritten below lets MetaBeam see where the
            // end was one tick earlier.
            this.metaBeam.m_20088_().m_135381_(MetaBeam.DATA_END_POS_OLD, this.metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS)); // Saves old position
            // During these ticks targeting searches around the beam's end. m_8024_ skips its own
            // search around the boss for this same range.
            this.customAttackTargeting(1024, this.metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS).x, this.metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS).y, this.metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS).z);

            if (this.metaBeam != null && this.m_5448_() != null) {
                this.m_7618_(EntityAnchorArgument.Anchor.EYES, this.m_5448_().m_20182_());
                // The end snaps onto the target's current position every tick, so the beam tracks
                // the target rather than sweeping.
                this.metaBeam.m_20088_().m_135381_(MetaBeam.DATA_END_POS, new Vector3f(((float) this.m_5448_().m_20185_()), (float) this.m_5448_().m_20186_(), (float) this.m_5448_().m_20189_()));

                // Samples points along the line from the beam's position to its end, with 1 as the
                // last argument, and treats each one as a hit zone of 2.5 below.
                for (Vec3 pos : MiscUtil.findPositionsInLine(this.metaBeam.m_20185_(), this.metaBeam.m_20186_(), this.metaBeam.m_20189_(), this.metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS).x, this.metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS).y, this.metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS).z, 1)) {
                    for (Entity entity : EntityUtil.entityList(2.5f, this.m_9236_(), pos.f_82479_, pos.f_82480_, pos.f_82481_)) {
                        if (entity == this || !(entity instanceof LivingEntity livingEntity)) {
                            continue;
                        }

                        if (entity instanceof BossEntity bossEntity) {
                            bossEntity.setBossHealth(Float.NEGATIVE_INFINITY);
                        }
                        // The same forced damage as the swipe, but passed 0, false instead of 25,
                        // true.
                        EntityUtil.forceHurt(this, livingEntity, Float.POSITIVE_INFINITY, 0, false, false);
                        ModCompatUtil.destroyDragionnsStuffMobs(livingEntity);
                        if (livingEntity.m_6084_() && !(livingEntity instanceof Player)) {
                            EntityUtil.forceRemove(livingEntity, Entity.RemovalReason.KILLED);
                        }
                    }
                }
            }
        }
    }

    private void teleportToTarget() {
        // With no ability running and the target farther than 15, there is a 20% chance per tick
        // to jump to it, so it usually happens within a few ticks.
        if (this.m_5448_() != null &&
                this.m_20270_(this.m_5448_()) > 15 && Math.random() < 0.2 &&
                !this.usingAbility()) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11852_, SoundSource.NEUTRAL, 100, MathsUtil.randFloat(0.85f, 1.15f));
            // Lands at the target's height, offset on x and z by five times the m_20154_ vector.
            // This reads the target field directly, not m_5448_.
            this.m_6034_(target.m_20185_() - this.m_20154_().f_82479_ * 5.0, target.m_20186_(), target.m_20189_() - this.m_20154_().f_82481_ * 5.0);
        }
    }

    private void spawnRandomLightning(double probability, double radius) {
        if (Math.random() < probability) {
            MetaLightning metaLightning = new MetaLightning(EntityInit.META_LIGHTNING_BOLT.get(), this.m_9236_());
            double x = this.m_20185_() + MathsUtil.randDouble(-radius, radius);
            double z = this.m_20189_() + MathsUtil.randDouble(-radius, radius);
            // The x and z picks fill a square of side 2 × radius around the boss. The height comes
            // from the WORLD_SURFACE heightmap at x and z truncated toward zero, so -3.7 becomes
            // -3.
            metaLightning.m_6027_(x, this.m_9236_().m_6924_(Heightmap.Types.WORLD_SURFACE, (int) x, (int) z), z);
            // Gives the bolt this boss as its owner, which the bolts created in updateErase do not
            // get.
            metaLightning.owner = this;
            this.m_9236_().m_7967_(metaLightning);
        }
    }

    @Override
    protected void playAnimations() {
        super.playAnimations();

        // Drives the erase animation state from the same timer that updateErase uses, so the
        // animation covers all 20 ticks, using f_19797_ as its time.
        this.eraseAnimationState.m_246184_(this.m_6084_() && this.f_19804_.m_135370_(DATA_ERASING_TIMER) > 0, this.f_19797_);
    }

    @Override
    public void m_21557_(boolean noAi) {
        // Its AI cannot be turned off
    }

    @Override
    public boolean m_213877_() {
        // Until the flag is set, this reports false whatever the parent state says.
        if (this.f_19804_.m_135370_(DATA_ENTITY_REMOVE)) {
            return super.m_213877_();
        } else {
            return false;
        }
    }

    @Override
    @Nullable
    public RemovalReason m_146911_() {
        // Likewise, no removal reason is reported until the flag is set.
        if (this.f_19804_.m_135370_(DATA_ENTITY_REMOVE)) {
            return super.m_146911_();
        } else {
            return null;
        }
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        // Targets around the boss during the rise and when no beam is running. The two ranges here
        // and in updateBeam do not overlap, so only one search runs per tick.
        if (this.f_19804_.m_135370_(DATA_BEAM_TIMER) > 80 || this.f_19804_.m_135370_(DATA_BEAM_TIMER) <= 0) {
            customAttackTargeting(1024, this.m_20185_(), this.m_20186_(), this.m_20189_());
        }
    }

    @Override
    public void m_6667_(@NotNull DamageSource source) {
        // Cannot die
    }

    public boolean isDeleted() {
        // Exposes the removal flag for outside checks.
        return this.f_19804_.m_135370_(DATA_ENTITY_REMOVE);
    }

    public boolean m_142391_() {
        return true;
    }

    @Nullable
    @Override
    public Entity changeDimension(@NotNull ServerLevel level, @NotNull ITeleporter teleporter) {
        // Returns null without calling the parent, so the boss does not move to another dimension
        // through this path.
        return null;
    }
}

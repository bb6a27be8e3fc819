/*
 * Defines a boss golem whose combat runs on four server-side countdowns in the tick method: a
 * close-range punch, a periodic area smash, an idle chest bang and a muscle flex. Each countdown
 * sets or clears a synched boolean flag, and on the client the same tick method turns those flags
 * into the five animation states. The countdowns interlock: a smash holds the punch and bang
 * timers back, a punch or smash pauses the bang and flex, and having a target keeps the flex from
 * starting. Goals pick targets and movement, and an attribute override pins one value at 200.
 */
package selnonor.omnimobs.entities;

import selnonor.omnimobs.entities.base.BossEntity;
import selnonor.omnimobs.util.EntityUtil;
import selnonor.omnimobs.util.LevelUtil;
import selnonor.omnimobs.util.MathsUtil;

import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class IronGolem extends BossEntity {
    /**
     * Client-side animation handles, started and stopped each tick from the synched flags; the
     * server branch never touches them.
     */
    public AnimationState idleAnimationState = new AnimationState();
    public AnimationState punchAnimationState = new AnimationState();
    public AnimationState bangAnimationState = new AnimationState();
    public AnimationState smashAnimationState = new AnimationState();
    public AnimationState musclesAnimationState = new AnimationState();

    /**
     * Synched so the client can choose animations; in this class only the server branch writes
     * them, and the client branch only reads them.
     */
    protected static final EntityDataAccessor<Boolean> DATA_IS_PUNCHING = SynchedEntityData.m_135353_(IronGolem.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> DATA_IS_BANGING = SynchedEntityData.m_135353_(IronGolem.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> DATA_IS_SMASHING = SynchedEntityData.m_135353_(IronGolem.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> DATA_IS_FLEXING_MUSCLES = SynchedEntityData.m_135353_(IronGolem.class, EntityDataSerializers.f_135035_);

    /**
     * Server-side tick countdowns. punchTimer and bangTimer start at 0 and get real values on
     * their first pass; smashTimer and musclesTimer start at 400, so the first smash needs 310
     * ticks with a target and the first flex 230 ticks free of punching, smashing and targeting.
     */
    private int punchTimer = 0;
    private int bangTimer = 0;
    private int smashTimer = 400;
    private int musclesTimer = 400;

    public IronGolem(EntityType<? extends BossEntity> entityType, Level level) { super(entityType, level); }

    @Override
    protected void m_8099_() {
        // Movement goals go in f_21345_ and target selectors in f_21346_; lower numbers take
        // precedence within each selector.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, false));

        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Villager.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // Villagers, then players, both requiring line of sight; the last entry accepts any living
        // entity without that check.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, LivingEntity.class, false));


        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
    }

    /**
     * The f_22276_ value here matches the constant that m_21133_ returns for that attribute.
     */
    public static AttributeSupplier.Builder getIronGolemAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22278_, 0.85D)
                .m_22268_(Attributes.f_22281_, 25.0D)
                .m_22268_(Attributes.f_22277_, 256.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_PUNCHING, false);
        this.f_19804_.m_135372_(DATA_IS_BANGING, false);
        this.f_19804_.m_135372_(DATA_IS_SMASHING, false);
        this.f_19804_.m_135372_(DATA_IS_FLEXING_MUSCLES, false);

    }

    @Override
    public double m_21133_(Attribute attribute) {
        // Any query for f_22276_ gets 200 no matter what modifiers exist; other attributes go to
        // the base lookup.
        if(attribute == Attributes.f_22276_) return 200.0D;
        else return super.m_21133_(attribute);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.m_252836_();
        // Removed every tick, so this effect can never stay on the golem for more than one tick.
        this.m_21195_(MobEffects.f_19620_);

        // Client side only maps flags to animations, using the tick count as start time; punch
        // outranks bang and flex, and idle is off while moving or while banging, smashing or
        // flexing.
        if(this.m_9236_().m_5776_()) {
            idleAnimationState.m_246184_(this.m_6084_() && !this.f_267362_.m_267780_() && !this.f_19804_.m_135370_(DATA_IS_BANGING) && !this.f_19804_.m_135370_(DATA_IS_SMASHING) && !this.f_19804_.m_135370_(DATA_IS_FLEXING_MUSCLES), this.f_19797_);
            punchAnimationState.m_246184_(this.f_19804_.m_135370_(DATA_IS_PUNCHING), this.f_19797_);
            bangAnimationState.m_246184_(this.f_19804_.m_135370_(DATA_IS_BANGING) && !this.f_19804_.m_135370_(DATA_IS_PUNCHING), this.f_19797_);
            smashAnimationState.m_246184_(this.f_19804_.m_135370_(DATA_IS_SMASHING), this.f_19797_);
            musclesAnimationState.m_246184_(this.f_19804_.m_135370_(DATA_IS_FLEXING_MUSCLES) && !this.f_19804_.m_135370_(DATA_IS_PUNCHING), this.f_19797_);

        } else {

            // Counts down even with no target, so a punch already under way still finishes and is
            // cleared further down.
            if(punchTimer > 0) punchTimer--;

            if(this.m_5448_() != null) {

                // smashTimer only advances while a target exists, so losing the target freezes the
                // smash cycle where it stands.
                if(smashTimer > 0 ) smashTimer--;

                // Keeps musclesTimer between 175 and 180 while targeting: set to 180 here,
                // decremented to 179 below, and back here once it reaches 175, so the flex trigger
                // at 170 is never reached and any flex in progress is cut off.
                if(musclesTimer <= 175) {
                    musclesTimer = 180;
                    this.f_19804_.m_135381_(DATA_IS_FLEXING_MUSCLES, false);
                }

                LivingEntity target = this.m_5448_();
                // Melee cycle within 4 blocks when not smashing; a bang that is pending or running
                // (timer at 50 or below) is pushed back to 65 and its flag cleared.
                if (this.m_20270_(target) < 4.0f && (!this.f_19804_.m_135370_(DATA_IS_SMASHING))) {
                    if(bangTimer <= 50) { bangTimer = 65; this.f_19804_.m_135381_(DATA_IS_BANGING, false); }
                    // punchTimer runs 60 down to 0: wind-up at 50, sound at 35, hit at 27, reset
                    // at 0. From rest at 0 the first pass sets 60, so the first hit lands 33 ticks
                    // later.
                    if (punchTimer == 50) {
                        this.f_19804_.m_135381_(DATA_IS_PUNCHING, true);
                        this.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(target.m_20185_(), target.m_20186_(), target.m_20189_()));

                    }
                    if (punchTimer==35) this.m_9236_().m_5594_(null, new BlockPos((int) target.m_20185_(), (int) target.m_20186_(), (int) target.m_20189_()), SoundEvents.f_12057_, SoundSource.HOSTILE, 10f, 0.5f);
                    if (punchTimer==27) {
                        // Hits living entities within 1 block of the target's position, never the
                        // golem; damage is m_21233_() / 20 + 20, so a value of 100 gives 25.
                        List<Entity> entityList = EntityUtil.entityList(1.0f, this.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_());
                        for (Entity entity : entityList) {
                            if (entity != this && entity instanceof LivingEntity livingEntity) {

                                EntityUtil.forceHurt(this, livingEntity, livingEntity.m_21233_() / 20f + 20f, 5.0d, false, false);

                            }
                        }
                        EntityUtil.cameraShake(2.0f, target.m_20185_(), target.m_20186_(), target.m_20189_(), this.m_9236_());
                        this.m_9236_().m_5594_(null, new BlockPos((int) target.m_20185_(), (int) target.m_20186_(), (int) target.m_20189_()), SoundEvents.f_11913_, SoundSource.HOSTILE, 10f, 0.5f);

                    }
                    if (punchTimer <= 0) {
                        this.f_19804_.m_135381_(DATA_IS_PUNCHING, false);
                        punchTimer = 60;
                    }

                }

                // Smash window: target within 50 blocks and smashTimer at 90 or less. Bang is held
                // at 65 and punch at 65 to 75 so neither reaches its trigger at 50; punchTimer,
                // for example, goes 75, 74 down to 70, then back to 75.
                if (this.m_20270_(target) < 50.0f && smashTimer <= 90) {
                    if(bangTimer <= 50) { bangTimer = 65; this.f_19804_.m_135381_(DATA_IS_BANGING, false); }
                    if(punchTimer <= 70) { punchTimer = 75; this.f_19804_.m_135381_(DATA_IS_PUNCHING, false); }
                    // m_21557_ is switched on at 90 and off when the cycle ends below; the
                    // smashing flag follows at 80 and the hit lands at 57, 23 ticks after the
                    // flag.
                    if (smashTimer == 90) this.m_21557_(true);
                    if (smashTimer == 80) this.f_19804_.m_135381_(DATA_IS_SMASHING, true);
                    if (smashTimer == 57) {
                        LevelUtil.runCommand(this,"photon fx photon:omnimobs_small_explosion block ~ ~ ~ 0 0 0 0 0 0 0 true true");
                        LevelUtil.runCommand(this,"photon fx photon:omnimobs_small_shockwave block ~ ~ ~ 0 0 0 0 0 0 0 true true");

                        // Radius 50 around the golem; damage is m_21233_() / 10 + 50 minus the
                        // victim's distance from the golem, so a value of 20 at 10 blocks gives
                        // 42.
                        List<Entity> entityList = EntityUtil.entityList(50.0f, this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
                        for (Entity entity : entityList) {
                            if (entity != this && entity instanceof LivingEntity livingEntity) {

                                EntityUtil.forceHurt(this, livingEntity, livingEntity.m_21233_() / 10f + 50f - this.m_20270_(livingEntity), 10.0d, false, false);

                            }
                        }
                        EntityUtil.cameraShake(2.0f, target.m_20185_(), target.m_20186_(), target.m_20189_(), this.m_9236_());
                        this.m_9236_().m_5594_(null, new BlockPos((int) target.m_20185_(), (int) target.m_20186_(), (int) target.m_20189_()), SoundEvents.f_11913_, SoundSource.HOSTILE, 10f, 0.5f);

                    }

                }
                // Outside the range check, so a smash whose target has left still ends.
                if (smashTimer <= 0) {
                    this.f_19804_.m_135381_(DATA_IS_SMASHING, false);
                    this.m_21557_(false);
                    smashTimer = 400;
                }

            }

            // Outside the target check, so a punch flag left on when the target is lost still
            // clears once punchTimer runs out.
            if (punchTimer <= 0) {
                this.f_19804_.m_135381_(DATA_IS_PUNCHING, false);
            }

            // Bang cycle needs no target and runs only when not punching, smashing or flexing; it
            // starts at 50, shakes and sounds at 28 at the golem's own position, and ends at 0.
            if(!this.f_19804_.m_135370_(DATA_IS_PUNCHING) && !this.f_19804_.m_135370_(DATA_IS_SMASHING) && (!this.f_19804_.m_135370_(DATA_IS_FLEXING_MUSCLES))) {

                if(bangTimer > 0) bangTimer--;

                if(bangTimer == 50) this.f_19804_.m_135381_(DATA_IS_BANGING, true);
                if(bangTimer == 28) {
                    EntityUtil.cameraShake(2.0f, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_9236_());
                    this.m_9236_().m_5594_(null, new BlockPos((int) this.m_20185_(), (int) this.m_20186_(), (int) this.m_20189_()), SoundEvents.f_11913_, SoundSource.HOSTILE, 10f, 0.5f);

                }

                if(bangTimer <= 0) {
                    this.f_19804_.m_135381_(DATA_IS_BANGING, false);
                    // Truncated random delay of roughly 70 to 250 ticks; the bang starts when it
                    // falls to 50, so 120 gives a 70-tick wait and then a 50-tick bang.
                    bangTimer = (int) MathsUtil.randDouble(70.0d, 250.0d);
                }
            }

            // Flex cycle pauses during punches and smashes but keeps counting during a bang. It
            // starts at 170 and cancels any pending bang; at 0 the timer becomes 800, so the next
            // flex comes 630 ticks later and lasts 170.
            if(!this.f_19804_.m_135370_(DATA_IS_PUNCHING) && !this.f_19804_.m_135370_(DATA_IS_SMASHING)) {

                if(musclesTimer > 0) musclesTimer--;

                if(musclesTimer == 170) {
                    this.f_19804_.m_135381_(DATA_IS_FLEXING_MUSCLES, true);
                    if (bangTimer <= 50) {
                        bangTimer = 65;
                        this.f_19804_.m_135381_(DATA_IS_BANGING, false);
                    }
                }

                if(musclesTimer <= 0) {
                    musclesTimer = 800;
                    this.f_19804_.m_135381_(DATA_IS_FLEXING_MUSCLES, false);
                }

            }

        }

    }

    @Override
    public String bossBarName() {
        return "§r§4§lIron Golem§r";
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Plays a sound at volume 5 and a light 0.5 camera shake at the golem's position on each
        // call.
        this.m_5496_(SoundEvents.f_12010_, 5.0f, 1.0f);
        EntityUtil.cameraShake(0.5f, this.m_20185_(),this.m_20186_(),this.m_20189_(), this.m_9236_());
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) { return SoundEvents.f_12008_; }

    @Nullable
    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12059_; }

    @Override
    protected float getResistance() { return 5.0F; }

    /**
     * Scales with m_21233_(): a value of 200 gives 1.0.
     */
    @Override
    protected float getWeakDamageLimit() { return this.m_21233_() / 200.0f; }

    @Override
    public boolean m_7327_(Entity entity) {
        // Reports false without using the entity; every hit this class deals comes from
        // EntityUtil.forceHurt in the tick method.
        return false;
    }

    @Override
    public void m_20254_(int secondsOnFire) {

    }

    @Override
    protected int getHealTime() {
        return 40;
    }

    @Override
    public void m_7311_(int remainingFireTicks) {}

    @Override
    protected float m_6121_() { return 5.0F; }

}

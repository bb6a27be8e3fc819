package selnonor.omnimobs.entities.selnonor;

import selnonor.omnimobs.entities.Slash;
import selnonor.omnimobs.entities.base.BossEntity;
import selnonor.omnimobs.entities.metapotent_selnonor.MetapotentSelnonorEntity;
import selnonor.omnimobs.init.EntityInit;
import selnonor.omnimobs.init.SoundInit;
import selnonor.omnimobs.util.EntityUtil;
import selnonor.omnimobs.util.LevelUtil;
import selnonor.omnimobs.util.MathsUtil;
import selnonor.omnimobs.util.MiscUtil;

import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Selnonor extends BossEntity{
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState shockwaveAnimationState = new AnimationState();
    public final AnimationState sitAnimationState = new AnimationState();
    public final AnimationState stopSittingAnimationState = new AnimationState();
    public AnimationState jumpDodgeRightAnimationState = new AnimationState();
    public AnimationState jumpDodgeLeftAnimationState = new AnimationState();
    public AnimationState rollDodgeRightAnimationState = new AnimationState();
    public AnimationState rollDodgeLeftAnimationState = new AnimationState();
    public AnimationState backflipDodge = new AnimationState();
    public final AnimationState swipe1AnimationState = new AnimationState();
    public final AnimationState swipe2AnimationState = new AnimationState();
    public final AnimationState swipe3AnimationState = new AnimationState();
    public final AnimationState swipe4AnimationState = new AnimationState();
    public final AnimationState swipe5AnimationState = new AnimationState();
    public AnimationState eraseAnimationState = new AnimationState();
    public AnimationState beamAnimationState = new AnimationState();

    // DATA_DODGE_ANIMATION identifies the animation played when Selnonor dodges (1 = jump dodge right, 2 = jump dodge left, 3 = roll dodge right, 4 = roll dodge left, 5 = backflip dodge)
    private static final EntityDataAccessor<Integer> DATA_DODGE_ANIMATION = SynchedEntityData.m_135353_(Selnonor.class, EntityDataSerializers.f_135028_);
    // DATA_DODGE_ANIMATION_TIMER identifies the time left to play the animation when Selnonor dodges
    private static final EntityDataAccessor<Integer> DATA_DODGE_ANIMATION_TIMER = SynchedEntityData.m_135353_(Selnonor.class, EntityDataSerializers.f_135028_);

    // DATA_SWIPE_ANIMATION identifies the animation played when Selnonor swipes (1-5, all different swipes)
    protected static final EntityDataAccessor<Integer> DATA_SWIPE_ANIMATION = SynchedEntityData.m_135353_(Selnonor.class, EntityDataSerializers.f_135028_);
    // DATA_SWIPE_ANIMATION_TIMER identifies the time left to play the swipe animation
    protected static final EntityDataAccessor<Integer> DATA_SWIPE_ANIMATION_TIMER = SynchedEntityData.m_135353_(Selnonor.class, EntityDataSerializers.f_135028_);
    // DATA_SWIPE_TIMER identifies the time left before Selnonor can swipe again
    protected static final EntityDataAccessor<Integer> DATA_SWIPE_TIMER = SynchedEntityData.m_135353_(Selnonor.class, EntityDataSerializers.f_135028_);

    // DATA_SPEED_TIMER identifies the time left for Selnonor to teleport around using his speed
    private static final EntityDataAccessor<Integer> DATA_SPEED_TIMER = SynchedEntityData.m_135353_(Selnonor.class, EntityDataSerializers.f_135028_);
    // DATA_SLASHING_TIMER identifies the time left for Selnonor to play an animation and enter a slashing state
    private static final EntityDataAccessor<Integer> DATA_SLASHING_TIMER = SynchedEntityData.m_135353_(Selnonor.class, EntityDataSerializers.f_135028_);
    // DATA_SHOCKWAVE_TIMER identifies the time left for Selnonor to play an animation and shockwave
    private static final EntityDataAccessor<Integer> DATA_SHOCKWAVE_TIMER = SynchedEntityData.m_135353_(Selnonor.class, EntityDataSerializers.f_135028_);
    // DATA_SHOCKWAVE_COOLDOWN identifies the time left before Selnonor can shockwave again
    private static final EntityDataAccessor<Integer> DATA_SHOCKWAVE_COOLDOWN = SynchedEntityData.m_135353_(Selnonor.class, EntityDataSerializers.f_135028_);

    /**
     * Entities caught by the current slashing flurry.
     */
    List<Entity> entityList = List.of();

    public Selnonor(EntityType<? extends PathfinderMob> entityType, Level level){
        super(entityType, level);
        m_5825_();
        f_19811_ = true;
    }

    /**
     * Adds needed goals to Selnonor so that he will properly function as an AI.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Monster.class, false));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
    }

    /**
     * Holds the attributes for Selnonor, including max health, speed, and knockback resistance.
     * @return The attribute builder for Selnonor.
     */
    public static AttributeSupplier.Builder getSelnonorAttributes(){
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 750.0D)
                .m_22268_(Attributes.f_22279_, 0.45D)
                .m_22268_(Attributes.f_22278_, 0.95D)
                .m_22268_(Attributes.f_22281_, 25.0D)
                .m_22268_(Attributes.f_22277_, 256);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_DODGE_ANIMATION, 0);
        // These start at -1 so that nothing plays before the first swipe or dodge.
        this.f_19804_.m_135372_(DATA_DODGE_ANIMATION_TIMER, -1);
        this.f_19804_.m_135372_(DATA_SWIPE_ANIMATION, 0);
        this.f_19804_.m_135372_(DATA_SWIPE_ANIMATION_TIMER, -1);
        this.f_19804_.m_135372_(DATA_SWIPE_TIMER, 0);
        this.f_19804_.m_135372_(DATA_SPEED_TIMER, 0);
        this.f_19804_.m_135372_(DATA_SLASHING_TIMER, 0);
        this.f_19804_.m_135372_(DATA_SHOCKWAVE_TIMER, 0);
        this.f_19804_.m_135372_(DATA_SHOCKWAVE_COOLDOWN, 0);
    }

    /**
     * Always reports a max health of 750, other attributes come from the parent.
     */
    @Override
    public double m_21133_(@NotNull Attribute attribute) {
        if (attribute == Attributes.f_22276_) {
            return 750.0D;
        }

        return super.m_21133_(attribute);
    }

    /**
     * Called every tick for Selnonor. Handles removing potion effects, playing animation, and updating timers.
     */
    @Override
    public void m_8119_(){
        super.m_8119_();
        m_252836_();
        this.m_21195_(MobEffects.f_19620_); // Cleanse Selnonor of levitation
        playAnimations(); // Update the animation states from the synced data
        // MetapotentSelnonorEntity leaves the method here, so it skips the timers, abilities, slashing
        // and shockwave. Only the code above this line runs for it.
        if(this instanceof MetapotentSelnonorEntity) return;
        // Timers and ability triggers change only where m_5776_() is false. Code outside this
        // block acts on the synced values it reads.
        if(!this.m_9236_().m_5776_()){
            updateTimers(); // Tick down all timers
            randomDodge(); // Do a random dodge, separate from the ones made when hurt
            doSpeed(); // Randomly dash toward a distant target
            updateSwipe(); // Swipe at the target if it is close enough
            performSpeed(); // Randomly choose to do speed, then do it if the condition is met
            updateSpeed(); // If speed should be active, perform it
            performSlashing(); // Randomly choose to perform slashing, then do it if the condition is met
            performShockwave(); // Randomly choose to do a shockwave, then do it if the condition is met
        }
        // These two run on both sides, outside the m_5776_() check, because they fire on exact
        // synced timer values rather than starting anything themselves.
        updateSlashing(); // If a slashing flurry should be happening, do it
        updateShockwave(); // Track the shockwave and create an explosion effect if the shockwave has reached its max growth
    }

    /**
     * Checks if Selnonor is currently using a powerful ability such as the slashing, shockwave, or speed.
     */
    private boolean usingAbility(){
        return this.f_19804_.m_135370_(DATA_SPEED_TIMER) > 0 ||
                this.f_19804_.m_135370_(DATA_SLASHING_TIMER) > 0 ||
                this.f_19804_.m_135370_(DATA_SHOCKWAVE_TIMER) > 0;
    }

    /**
     * Updates all Selnonor related timers.
     */
    private void updateTimers(){
        // Dodge and swipe animation timers rest at -1, not 0: once set to 10 they count down
        // through 0 to -1, so the animation plays for 11 ticks (10..0). Other timers rest at 0 and
        // stop there.
        if(f_19804_.m_135370_(DATA_DODGE_ANIMATION_TIMER) > -1){
            f_19804_.m_135381_(DATA_DODGE_ANIMATION_TIMER, f_19804_.m_135370_(DATA_DODGE_ANIMATION_TIMER) - 1);
        }
        if(f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) > -1){
            f_19804_.m_135381_(DATA_SWIPE_ANIMATION_TIMER, f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) - 1);
        }
        if(f_19804_.m_135370_(DATA_SWIPE_TIMER) > 0){
            f_19804_.m_135381_(DATA_SWIPE_TIMER, f_19804_.m_135370_(DATA_SWIPE_TIMER) - 1);
        }
        if(f_19804_.m_135370_(DATA_SPEED_TIMER) > 0){
            f_19804_.m_135381_(DATA_SPEED_TIMER, f_19804_.m_135370_(DATA_SPEED_TIMER) - 1);
        }
        if(f_19804_.m_135370_(DATA_SLASHING_TIMER) > 0){
            f_19804_.m_135381_(DATA_SLASHING_TIMER, f_19804_.m_135370_(DATA_SLASHING_TIMER) - 1);
        }
        if(f_19804_.m_135370_(DATA_SHOCKWAVE_TIMER) > 0){
            f_19804_.m_135381_(DATA_SHOCKWAVE_TIMER, f_19804_.m_135370_(DATA_SHOCKWAVE_TIMER) - 1);
        }
        if(f_19804_.m_135370_(DATA_SHOCKWAVE_COOLDOWN) > 0){
            f_19804_.m_135381_(DATA_SHOCKWAVE_COOLDOWN, f_19804_.m_135370_(DATA_SHOCKWAVE_COOLDOWN) - 1);
        }
    }

    /**
     * Handles playing all Selnonor related animations.
     */
    protected void playAnimations(){
        if(!m_9236_().m_5776_()) return;

        idleAnimationState.m_246184_(m_6084_(), f_19797_);
        jumpDodgeRightAnimationState.m_246184_(m_6084_() && this.f_19804_.m_135370_(DATA_DODGE_ANIMATION) == 1 && this.f_19804_.m_135370_(DATA_DODGE_ANIMATION_TIMER) >= 0, f_19797_);
        jumpDodgeLeftAnimationState.m_246184_(m_6084_() && this.f_19804_.m_135370_(DATA_DODGE_ANIMATION) == 2 && this.f_19804_.m_135370_(DATA_DODGE_ANIMATION_TIMER) >= 0, f_19797_);
        rollDodgeRightAnimationState.m_246184_(m_6084_() && this.f_19804_.m_135370_(DATA_DODGE_ANIMATION) == 3 && this.f_19804_.m_135370_(DATA_DODGE_ANIMATION_TIMER) >= 0, f_19797_);
        rollDodgeLeftAnimationState.m_246184_(m_6084_() && this.f_19804_.m_135370_(DATA_DODGE_ANIMATION) == 4 && this.f_19804_.m_135370_(DATA_DODGE_ANIMATION_TIMER) >= 0, f_19797_);
        backflipDodge.m_246184_(m_6084_() && this.f_19804_.m_135370_(DATA_DODGE_ANIMATION) == 5 && this.f_19804_.m_135370_(DATA_DODGE_ANIMATION_TIMER) >= 0, f_19797_);
        swipe1AnimationState.m_246184_(m_6084_() && this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION) == 1 && this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) >= 0, f_19797_);
        swipe2AnimationState.m_246184_(m_6084_() && this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION) == 2 && this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) >= 0, f_19797_);
        swipe3AnimationState.m_246184_(m_6084_() && this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION) == 3 && this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) >= 0, f_19797_);
        swipe4AnimationState.m_246184_(m_6084_() && this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION) == 4 && this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) >= 0, f_19797_);
        swipe5AnimationState.m_246184_(m_6084_() && this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION) == 5 && this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) >= 0, f_19797_);
        shockwaveAnimationState.m_246184_(m_6084_() && this.f_19804_.m_135370_(DATA_SHOCKWAVE_TIMER) > 0, f_19797_);
    }

    /**
     * Sets the timer to make Selnonor start the shockwave process.
     */
    private void performShockwave(){
        if(f_19804_.m_135370_(DATA_SHOCKWAVE_TIMER) > 0 || f_19804_.m_135370_(DATA_SHOCKWAVE_COOLDOWN) > 0 || usingAbility() || m_5448_() == null) return;
        if(Math.random() < 0.0025 && m_20270_(m_5448_()) <= 1500.0f && m_20096_()){
            // Needs a target within 1500 and m_20096_(), and a 0.25% chance each tick that passes
            // the guard.
            f_19804_.m_135381_(DATA_SHOCKWAVE_TIMER, 60);
            // The cooldown counts down at the same time as the 60-tick timer, so the start of one
            // shockwave and the next are at least 300 ticks apart.
            f_19804_.m_135381_(DATA_SHOCKWAVE_COOLDOWN, MathsUtil.randInt(300, 2400));
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundInit.RISE.get(), SoundSource.NEUTRAL, 1000, 1.0f);
            m_21557_(true);
        }
    }

    /**
     * Sets the timer to make Selnonor start the slashing process.
     */
    private void performSlashing(){
        if(f_19804_.m_135370_(DATA_SLASHING_TIMER) > 0 || usingAbility() || m_5448_() == null) return;
        if(Math.random() < 0.0025 && m_20270_(m_5448_()) <= 50.0f){
            // Set to 111 so the capture at 110 happens one tick after the start.
            f_19804_.m_135381_(DATA_SLASHING_TIMER, 111);
        }
    }

    /**
     * Sets the timer to make Selnonor start the speed process.
     */
    private void performSpeed(){
        if(f_19804_.m_135370_(DATA_SPEED_TIMER) > 0 || usingAbility() || m_5448_() == null) return;
        if(Math.random() < 0.01){
            // The speed timer starts at 2 or more, so at least one dash happens once it starts at
            // an even value or reaches one.
            f_19804_.m_135381_(DATA_SPEED_TIMER, MathsUtil.randInt(2, 20));
        }
    }

    /**
     * Performs a random Selnonor dodge (separate from the dodges made when Selnonor is hurt).
     */
    private void randomDodge(){
        // The dodge timer must be back at -1, so a random dodge cannot begin during another
        // dodge's 11-tick animation.
        if(m_5448_() == null || Math.random() >= 0.025 || usingAbility() || m_20270_(m_5448_()) >= 7.5 || !m_20096_() || f_19804_.m_135370_(DATA_DODGE_ANIMATION_TIMER) > -1 || (this.m_9236_().m_5776_())) return;
        // This runs before dodge reads m_146908_(), so the side of the dodge is decided after it.
        m_7618_(EntityAnchorArgument.Anchor.EYES, m_5448_().m_20318_(0.0f));
        dodge(false);
    }

    /**
     * Randomly dashes Selnonor toward his target when the target is far away.
     */
    private void doSpeed(){
        if(m_5448_() == null || usingAbility()) return;
        Entity target = m_5448_();
        // Runs at 10% a tick only while the target is more than 10 blocks away and no dodge is
        // animating. It checks usingAbility() before performSpeed can start speed in the same
        // tick.
        if(Math.random() < 0.1 && m_20270_(target) > 10.0) {
            if (f_19804_.m_135370_(DATA_DODGE_ANIMATION_TIMER) <= -1) {
                // The target point is the target's x/z minus the m_20154_ x/z components, with the
                // target's y.
                runTo(target.m_20185_() - m_20154_().m_7096_(), target.m_20186_(), target.m_20189_() - m_20154_().f_82481_);
            }
        }
    }

    /**
     * Update Selnonor's shockwave attack, applying explosion effects once the queued animation timer finishes.
     */
    private void updateShockwave(){
        // The timer starts at 60, so this fires 40 ticks after the shockwave begins, and it fires
        // only once. The animation keeps playing while the timer is above 0.
        if(f_19804_.m_135370_(DATA_SHOCKWAVE_TIMER) == 20){
            for (Entity entity : EntityUtil.entityList(1500, m_9236_(), m_20185_(), m_20186_(), m_20189_())) {
                if (entity == this || !(entity instanceof LivingEntity living)) continue;
                if (living instanceof Player) {
                    // Damage is half the victim's max health plus (1500 - distance). For example,
                    // 20 max health at 100 blocks gives 10 + 1400 = 1410. Players are hurt on both
                    // sides, other living entities only where m_5776_() is false.
                    EntityUtil.forceHurt(this, living, living.m_21233_() * 0.5f + (1500.0f - m_20270_(living)), 25.0, false, false);
                }
                else if(!m_9236_().m_5776_()) {
                    EntityUtil.forceHurt(this, living, living.m_21233_() * 0.5f + (1500.0f - m_20270_(living)), 25.0, false, false);
                }
                if(living.m_20096_()){
                    living.m_246865_(new Vec3(0.0, 5.0, 0.0));
                }
            }
            if(!m_9236_().m_5776_()) {
                m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundInit.SELNONOR_EXPLOSION.get(), SoundSource.NEUTRAL, 1000, 1.0f);
                LevelUtil.runCommand(this, "photon fx photon:omnimobs_large_explosion block ~ ~ ~ 0 0 0 0 0 0 0 true true");
                EntityUtil.cameraShake(10.0f, m_20185_(), m_20186_(), m_20189_(), m_9236_());
            }
            m_21557_(false);
        }
    }

    /**
     * Update Selnonor's slashing attack, launching nearby entities up, then freezing and slashing them once the queued animation timer finishes.
     */
    private void updateSlashing(){
        // The slashing timer is set to 111 and reaches 110 one tick later. The list of entities is
        // taken only at that moment, so anything that comes within range afterwards is not frozen
        // or slashed.
        if(f_19804_.m_135370_(DATA_SLASHING_TIMER) == 110){
            m_21557_(true);
            m_6842_(true);
            entityList = EntityUtil.entityList(100, m_9236_(), m_20185_(), m_20186_(), m_20189_());
            EntityUtil.cameraShake(2.5f, m_20185_(), m_20186_(), m_20189_(), m_9236_());
            for (Entity entity : entityList) {
                if (entity == this || !(entity instanceof LivingEntity living)) continue;
                boolean isCreative = false;
                if(living instanceof Player player){
                    isCreative = player.m_7500_() || player.m_5833_();
                }
                if(isCreative) continue;
                // The lift uses Selnonor's own motion with 2.0 added to y, not the caught entity's
                // motion.
                living.m_20334_(m_20184_().f_82479_, m_20184_().f_82480_ + 2.0, m_20184_().f_82481_);
            }
        }

        if(f_19804_.m_135370_(DATA_SLASHING_TIMER) == 100){
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundInit.SLOW_DOWN.get(), SoundSource.NEUTRAL, 1000, 1.0f);
        }

        // This covers values 100 down to 1, so the freeze and hit repeat for 100 ticks. Before the
        // first capture at 110, entityList is the empty List.of() and nothing happens.
        if(f_19804_.m_135370_(DATA_SLASHING_TIMER) > 0 && f_19804_.m_135370_(DATA_SLASHING_TIMER) <= 100) {
            for (Entity entity : entityList) {
                if (entity == this || !(entity instanceof LivingEntity living)) continue;
                boolean isCreative = false;
                if(living instanceof Player player){
                    isCreative = player.m_7500_() || player.m_5833_();
                }
                if(isCreative) continue;
                living.m_20334_(0.0D, 0.0D, 0.0D);
                // Each tick deals 1% of the victim's max health plus 5. For example, a victim with
                // 20 max health takes 5.2 a tick, or 520 over the 100 ticks.
                EntityUtil.forceHurt(this, living, living.m_21233_() * 0.01f + 5.0f, 0.0, false, false);
                slashEffect(MathsUtil.randDouble(5.0, 25.0), living.m_20185_(), living.m_20186_(), living.m_20189_());
            }
        }

        if(f_19804_.m_135370_(DATA_SLASHING_TIMER) == 32){
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundInit.SPEED_UP.get(), SoundSource.NEUTRAL, 1000, 1.0f);
        }

        // Value 1 is the last tick before the timer rests at 0. That is when the m_21557_ and
        // m_6842_ flags set at 110 are cleared.
        if(f_19804_.m_135370_(DATA_SLASHING_TIMER) == 1){
            m_21557_(false);
            m_6842_(false);
        }
    }

    /**
     * Update Selnonor's swipes, applying damage once the queued animation timer reaches the hit frame.
     */
    private void updateSwipe(){
        if(usingAbility()) return; // Do not swipe while using an ability
        // The cooldown is set to between 10 and 15 ticks, against an animation timer of 10. So a
        // new swipe can start only once the previous animation has reached 0 or has ended.
        if(f_19804_.m_135370_(DATA_SWIPE_TIMER) == 0 && m_5448_() != null && EntityUtil.distanceToEntityWithHitboxes(this, m_5448_()) <= 3.0) {
            f_19804_.m_135381_(DATA_SWIPE_ANIMATION, MathsUtil.randInt(1, 5));
            f_19804_.m_135381_(DATA_SWIPE_ANIMATION_TIMER, 10);
            f_19804_.m_135381_(DATA_SWIPE_TIMER, MathsUtil.randInt(10, 15));
        }
        // The hit frame comes 3 ticks after the swipe starts (10 down to 7). Distance is checked
        // again here, so a target that steps out of range avoids the damage even though the
        // animation still plays.
        if(f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) == 7 && m_5448_() != null && EntityUtil.distanceToEntityWithHitboxes(this, m_5448_()) <= 3.0){
            // Play slash sound effect
            m_9236_().m_6263_(null, m_5448_().m_20185_(), m_5448_().m_20186_(), m_5448_().m_20189_(), SoundInit.SLASH.get(), SoundSource.NEUTRAL, 5.0F, MathsUtil.randFloat(0.85f, 1.15f));

            // Play slash particles effect on target
            if(m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ParticleTypes.f_123766_, m_5448_().m_20185_(), m_5448_().m_20186_() + m_5448_().m_20206_()/2.0f, m_5448_().m_20189_(), 0, 0, 0, 0, 0);
            }

            // Hurt target and enemies nearby the target
            for (Entity entity : EntityUtil.entityList(1.5f, m_9236_(), m_5448_().m_20185_(), m_5448_().m_20186_(), m_5448_().m_20189_())) {
                if(entity == this || !(entity instanceof LivingEntity living)) continue;
                // Everyone within 1.5 of the target takes damage based on the target's max health,
                // not their own. For example, a target with 20 max health means 76 damage for each
                // of them.
                EntityUtil.forceHurt(this, living, m_5448_().m_21233_()/20.0f + 75.0f, 5.0, false, false);
            }
        }
    }

    /**
     * Update Selnonor's speed attack, teleporting and hurting enemies along the way every other tick while the speed timer runs.
     */
    private void updateSpeed(){
        // Speed acts only on even, nonzero timer values. Because performSpeed sets the timer just
        // before this runs, a start of 20 gives 10 dashes (20, 18, ..., 2) and a start of 7 gives
        // 3 (6, 4, 2).
        if(f_19804_.m_135370_(DATA_SPEED_TIMER) % 2 != 0 || f_19804_.m_135370_(DATA_SPEED_TIMER) == 0 || m_5448_() == null) return;
        // Randomly moves Selnonor to a location past their target
        m_7618_(EntityAnchorArgument.Anchor.EYES, m_5448_().m_20182_());
        // The destination reaches past the target by 50 plus the current distance along m_20154_
        // x/z, with up to ±10 added on each horizontal axis. Y stays the same. For example, at 30
        // blocks with an x component of 1, the dash is 80 ± 10 blocks.
        runTo(this.m_20185_() + m_20154_().f_82479_*(50 + m_20270_(m_5448_())) + MathsUtil.randDouble(-10.0, 10.0), this.m_20186_(), this.m_20189_() + m_20154_().f_82481_*(50 + m_20270_(m_5448_())) + MathsUtil.randDouble(-10.0, 10.0));
    }

    /**
     * Teleports Selnonor to a location, hurting entities along the way.
     */
    private void runTo(double destX, double destY, double destZ){
        // When m_20096_() is false the whole dash is skipped, including the particles, the damage
        // and the move itself.
        if(m_20096_()){
            // Play speed start sound effect
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundInit.WARP_SPEED.get(), SoundSource.NEUTRAL, 50.0F, MathsUtil.randFloat(0.75f, 1.25f));
            // Shake camera around Selnonor's old location to signal location warp
            EntityUtil.cameraShake(1.0f, m_20185_(), m_20186_(), m_20189_(), m_9236_());
            // The path is sampled every 1.0 block, so an entity near several consecutive points is
            // hit once per point.
            List<Vec3> points = MiscUtil.findPositionsInLine(m_20185_(), m_20186_(), m_20189_(), destX, destY, destZ, 1.0);
            for (Vec3 point : points) {
                // Visual particle effect on speed use
                LevelUtil.runCommand(this, point, "particle minecraft:soul_fire_flame ~ ~0.5 ~ 0 0 0 0.05 10 force");
                LevelUtil.runCommand(this, point, "particle minecraft:smoke ~ ~0.5 ~ 0 0 0 0.05 1 force");
                LevelUtil.runCommand(this, point, "particle minecraft:end_rod ~ ~0.5 ~ 0 0 0 0.05 3 force");
                // Test for entities and kick them up + damage if detected
                for (Entity entity : EntityUtil.entityList(1.0f, m_9236_(), point.m_7096_(), point.m_7098_(), point.m_7094_())){
                    if(entity == this || !(entity instanceof LivingEntity living)) continue;
                    // Each hit deals max health / 100 + 10, so 20 max health gives 10.2. The sound
                    // below reads m_5448_(), which both callers have already checked for null.
                    EntityUtil.forceHurt(this, living, living.m_21233_()/100.0f + 10.0f, 0.0, false, false);
                    m_9236_().m_6263_(null, m_5448_().m_20185_(), m_5448_().m_20186_(), m_5448_().m_20189_(), SoundEvents.f_12313_, SoundSource.NEUTRAL, 5.0F, MathsUtil.randFloat(0.85f, 1.15f));
                    living.m_20334_(living.m_20184_().f_82479_, living.m_20184_().f_82480_ + 0.5, living.m_20184_().f_82481_);
                }
            }
            // The position is set only after the path has been processed, so the sampled line runs
            // from the old position.
            m_6034_(destX, destY, destZ);
        }
    }

    /**
     * Summons a slash effect at the desired location.
     * @param size Size of the area around the location to summon the slash.
     * @param x The x position of the location.
     * @param y The y position of the location.
     * @param z The z position of the location.
     */
    public void slashEffect(double size, double x, double y, double z){
        Slash slash = new Slash(EntityInit.SLASH.get(), this.m_9236_());
        double xRand = MathsUtil.randDouble(-size, size);
        double yRand = MathsUtil.randDouble(-size, size);
        double zRand = MathsUtil.randDouble(-size, size);
        slash.pos = new Vec3(x + xRand, y + yRand, z + zRand);
        slash.m_6027_(x + xRand*-1, y + yRand*-1, z + zRand*-1);
        this.m_9236_().m_7967_(slash);
    }

    @Override
    protected float getResistance() {
        return 10;
    }

    /**
     * Returns the name of the boss displayed in the boss bar.
     * @return The name of the boss displayed in the boss bar.
     */
    @Override
    public String bossBarName() {
        // The trailing §r resets formatting after the name so the bold blue does not carry over.
        return "§r§9§l" + m_7755_().getString() + "§r";
    }

    /**
     * Called every tick for making Selnonor target the closest enemy.
     */
    @Override
    protected void m_8024_(){
        super.m_8024_();
        if(this instanceof MetapotentSelnonorEntity) return;
        // Searches within 1024 around Selnonor. MetapotentSelnonorEntity skips this and keeps only the
        // super targeting.
        customAttackTargeting(1024, m_20185_(), m_20186_(), m_20189_());
    }

    /**
     * Returns if Selnonor can attack the target entity.
     * @param entity The target entity Selnonor wants to know if he can harm.
     * @return False.
     */
    public boolean m_7327_(@NotNull Entity entity) {
        return false;
    }

    /**
     * Returns the healing amount Selnonor uses to self-heal.
     * @return The healing amount Selnonor uses to self-heal.
     */
    @Override
    protected float getHealAmount() {
        // With max health 750 each heal is 1.0.
        return this.m_21233_()/750.0f;
    }

    /**
     * Selnonor moves in a direction, activating the dodge animation, avoiding attacks for a moment.
     */
    private void dodge(boolean preferBackflip){
        double dodgeSpeed = 0.75;
        double jumpHeight = 0.3;
        double yaw = this.m_146908_();
        // Random dodges pass false, which caps the pick at 4, so only the hurt response can choose
        // the backflip (5).
        f_19804_.m_135381_(DATA_DODGE_ANIMATION, MathsUtil.randInt(1, preferBackflip ? 5 : 4));
        if(f_19804_.m_135370_(DATA_DODGE_ANIMATION) == 1 || f_19804_.m_135370_(DATA_DODGE_ANIMATION) == 3){
            yaw += 90;
        }
        else if(f_19804_.m_135370_(DATA_DODGE_ANIMATION) == 2 || f_19804_.m_135370_(DATA_DODGE_ANIMATION) == 4){
            yaw -= 90;
        }
        if(f_19804_.m_135370_(DATA_DODGE_ANIMATION) == 3 || f_19804_.m_135370_(DATA_DODGE_ANIMATION) == 4){
            jumpHeight = 0;
            dodgeSpeed = 1.5;
        }
        if(f_19804_.m_135370_(DATA_DODGE_ANIMATION) == 5){
            jumpHeight = 0.5;
            dodgeSpeed = 2.0;
            yaw -= 180;
        }
        f_19804_.m_135381_(DATA_DODGE_ANIMATION_TIMER, 10);
        // The direction is (cos, sin) of yaw + 90 degrees. For example, at yaw 0 option 1 gives
        // angle 180, so x = -0.75 and z = 0. The backflip at yaw 0 gives angle -90, so x = 0 and z
        // = -2.0. Vertical motion keeps the current y and adds jumpHeight.
        m_20256_(new Vec3(dodgeSpeed*Math.cos((yaw + 90)*(Math.PI/180)), m_20184_().m_7098_() + jumpHeight, dodgeSpeed*Math.sin((yaw + 90)*(Math.PI/180))));
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12317_, SoundSource.NEUTRAL, 1.0F, MathsUtil.randFloat(0.1f, 0.5f));
    }

    /**
     * Called whenever Selnonor is hurt. On the server, dodges 80% of attacks while standing on the ground.
     * @param source DamageSource.
     * @param amount Damage dealt by the DamageSource.
     * @return Whether the damage was applied.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if(source.m_7639_() != null && source.m_7639_() instanceof LivingEntity attacker){
            target = attacker;
        }
        // Damage is always refused for the m_268989_ source and while iFrames is above 0.
        if(source != this.m_269291_().m_268989_() && iFrames <= 0) {
            // Only dodge on the server while standing on the ground
            if(m_9236_().m_5776_() || Math.random() >= 0.8 || !m_20096_()){
                return super.m_6469_(source, amount);
            }
            dodge(true);
            iFrames = getIFrames();
            return false;
        }
        return false;
    }

    public boolean m_6128_() {
        return true;
    }

    /**
     * Returns the weakened damage limit for Selnonor (his max health divided by 3750).
     * @return The weakened damage limit for Selnonor.
     */
    @Override
    protected float getWeakDamageLimit() {
        // With max health 750 this is 750 / 3750 = 0.2.
        return m_21233_()/3750.0f;
    }

    /**
     * Sets the ambient sound Selnonor plays.
     */
    @Nullable
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11785_;
    }

    /**
     * Sets the hurt sound Selnonor plays.
     */
    @Nullable
    protected SoundEvent m_7975_(@NotNull DamageSource source) {
        return SoundEvents.f_11791_;
    }

    /**
     * Sets the death sound Selnonor plays.
     */
    @Nullable
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11787_;
    }

    /**
     * Sets the volume of Selnonor's sounds (currently set to 5).
     */
    protected float m_6121_() {
        return 5.0F;
    }

    /**
     * Returns the damage cap for Selnonor (2% of his max health).
     * @return The damage cap for Selnonor.
     */
    @Override
    protected float getDamageCap(){
        // With max health 750 the cap is 15.
        return this.m_21233_() * 0.02f;
    }

    /**
     * Ignores attempts to set Selnonor on fire.
     * @param secondsOnFire Seconds to set Selnonor on fire, ignored.
     */
    public void m_20254_(int secondsOnFire) {}

    /**
     * Ignores attempts to set Selnonor's remaining fire ticks.
     * @param remainingFireTicks Fire ticks to set, ignored.
     */
    public void m_7311_(int remainingFireTicks) {}

    /**
     * Snaps Selnonor straight to the new position if it is more than five blocks away.
     * Otherwise, Selnonor will use regular entity lerping.
     */
    @Override
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int partialTicks, boolean flag) {
        // runTo can move Selnonor dozens of blocks in one tick. Past 5 blocks the position is
        // applied at once instead of being handed to super.
        if(MathsUtil.distance(this.m_20185_(), this.m_20186_(), this.m_20189_(), x, y, z) > 5.0){
            // f_20903_ is cleared before the snap so the later super path does not act on a value
            // left from before.
            this.f_20903_ = 0;
            this.m_6034_(x, y, z);
            this.m_19915_(yRot, xRot);
            return;
        }

        super.m_6453_(x, y, z, yRot, xRot, partialTicks, flag);
    }
}

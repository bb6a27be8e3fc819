/*
 * Defines a boss that takes no damage, reports infinite health and ignores most requests to
 * remove, move, hide or change it, while it keeps killing whatever it targets. Each m_8119_ call
 * picks targets and runs the parent update. On the server side it then counts down the synced
 * timers and runs the swipe, teleport, erase and beam steps in that fixed order. The timers in the
 * synced data are the only state these steps share, and usingAbility reads the erase and beam
 * timers so that no two attacks overlap. Kills go through instantKill, which moves from a forced
 * hit to forced removal and relocation.
 */
package selnonor.omnimobs.entities.metapotent_selnonor;

import selnonor.omnimobs.Variables;
import selnonor.omnimobs.entities.anticheat.HealthManager;
import selnonor.omnimobs.entities.base.BossEntity;
import selnonor.omnimobs.entities.base.IInvulnerableEntity;
import selnonor.omnimobs.entities.selnonor.Selnonor;
import selnonor.omnimobs.entities.metapotent_selnonor.powers.MetaBeam;
import selnonor.omnimobs.entities.metapotent_selnonor.powers.MetaLightning;
import selnonor.omnimobs.init.EntityInit;
import selnonor.omnimobs.init.SoundInit;
import selnonor.omnimobs.network.PacketHandler;
import selnonor.omnimobs.network.S2CSyncDespawn;
import selnonor.omnimobs.network.S2CSyncSetPos;
import selnonor.omnimobs.util.ClassUtil;
import selnonor.omnimobs.util.EntityUtil;
import selnonor.omnimobs.util.ForceDamageSource;
import selnonor.omnimobs.util.FormattingUtil;
import selnonor.omnimobs.util.LevelUtil;
import selnonor.omnimobs.util.MathsUtil;
import selnonor.omnimobs.util.MiscUtil;
import selnonor.omnimobs.util.ModCompatUtil;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class MetapotentSelnonorEntity extends Selnonor implements IInvulnerableEntity
{
    /**
     * Public and static, so one value is shared by every instance and can be changed from
     * anywhere.
     */
    public static float scale = 2f;
    
    /**
     * Synced counters that updateTimers lowers by one per server-side m_8119_ call; a value above
     * zero means erase or beam is running, and usingAbility tests exactly these two.
     */
    protected static final EntityDataAccessor<Integer> DATA_BEAM_TIMER = SynchedEntityData.m_135353_(MetapotentSelnonorEntity.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> DATA_ERASING_TIMER = SynchedEntityData.m_135353_(MetapotentSelnonorEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Removal gate: m_146911_ and m_213877_ defer to the parent only while this is true; nothing
     * in this class sets it.
     */
    public static final EntityDataAccessor<Boolean> DATA_ENTITY_REMOVE = SynchedEntityData.m_135353_(MetapotentSelnonorEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Integer> DATA_FLASH_TIMER = SynchedEntityData.m_135353_(MetapotentSelnonorEntity.class, EntityDataSerializers.f_135028_);
    
    /**
     * Holds the most recent beam, created when the beam timer reaches 90 and steered while the
     * timer runs from 90 down to 11.
     */
    MetaBeam metaBeam;
    /**
     * The flashfur this entity draws for; MetapotentSelnonorLevel sets it, with isEntity false, on
     * the copy it renders.
     */
    public MetapotentSelnonor metapotentSelnonor;
    public boolean isEntity = true;
    
    public MetapotentSelnonorEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }
    
    /**
     * Registers the four keys with defaults 0, 0, false and 0 after the parent's keys, so every
     * later read finds a value.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_BEAM_TIMER, 0);
        f_19804_.m_135372_(DATA_ERASING_TIMER, 0);
        f_19804_.m_135372_(DATA_ENTITY_REMOVE, false);
        f_19804_.m_135372_(DATA_FLASH_TIMER, 0);
    }
    
    @Override
    public SoundEvent getMusic() {
        return SoundInit.METAPOTENT_SELNONOR_THEME.get();
    }
    
    /**
     * Answers positive infinity for attribute f_22276_ and defers for all others; m_21223_ returns
     * this same number, so the reported health stays infinite whatever is stored.
     */
    @Override
    public double m_21133_(@NotNull Attribute attribute) {
        if (attribute == Attributes.f_22276_) {
            return Double.POSITIVE_INFINITY;
        }
        
        return super.m_21133_(attribute);
    }
    
    @Override
    protected float bossBarProgress() {
        // A fixed full bar, so the display never drops.
        return 1.0f;
    }
    
    @Override
    public String bossBarHealthDisplay() {
        return FormattingUtil.cycleColour("Infinity/Infinity", FormattingUtil.rainbowColours, "§l");
    }
    
    @Override
    public String bossBarName() {
        return "Selnonor";
    }
    
    /**
     * Builds the full bar string from the coloured name and the entity id, e.g. id 42 gives
     * "Omni-Mobs:" + coloured "Selnonor" + "!42".
     */
    @Override
    protected String bossBarFull() {
        return "Omni-Mobs:" + FormattingUtil.cycleColour(this.bossBarName(),
                FormattingUtil.rainbowColours, "§l") + "!" + m_19879_();
    }
    
    @Override
    public String bossBarTexture() {
        return "white_bossbar";
    }
    
    /**
     * Targeting and the parent update come first, so the attack steps below see this call's
     * target.
     */
    @Override
    public void m_8119_() {
        customAttackTargeting(1024, this.m_20185_(), this.m_20186_(), this.m_20189_());
        super.m_8119_();
        
        // When that mod is present, the scale command runs on every call, so any scale change
        // lasts at most until the next call.
        if (ModList.get().isLoaded("pehkui")) {
            LevelUtil.runCommand(this, "scale reset @s");
        }
        
        // Placed before the m_5776_ check, so lightning can spawn even where the method returns
        // early at that check.
        spawnRandomLightning(0.2, 25.0d);
        
        if (this.m_9236_().m_5776_())
        {
            return;
        }
        
        // Timers are lowered before any step reads them, so a timer set in this call is first
        // lowered in the next call.
        updateTimers();
        updateSwipe();
        teleportToTarget();
        performErase();
        updateErase();
        performBeam();
        updateBeam();
        
        // A 5% chance per server-side call.
        if (Math.random() < 0.05) {
            ModCompatUtil.destroyDragionn(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
        }
    }
    
    private boolean usingAbility() {
        return this.f_19804_.m_135370_(DATA_ERASING_TIMER) > 0 ||
                this.f_19804_.m_135370_(DATA_BEAM_TIMER) > 0;
    }
    
    /**
     * The swipe animation timer stops at -1, and any running ability forces it to -1 at once,
     * which cancels a pending swipe hit. The other three timers stop at 0.
     */
    private void updateTimers() {
        if (this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) > -1) {
            if (!usingAbility()) {
                this.f_19804_.m_135381_(DATA_SWIPE_ANIMATION_TIMER,
                        this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) - 1);
            } else {
                this.f_19804_.m_135381_(DATA_SWIPE_ANIMATION_TIMER, -1);
            }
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
    
    /**
     * Starts a swipe when the swipe cooldown is 0, the target is within 15 and no ability runs.
     * The animation timer is set to 5, and the cooldown to a value between 5 and 7 from randInt.
     */
    private void updateSwipe() {
        if (this.f_19804_.m_135370_(DATA_SWIPE_TIMER) == 0 && this.m_5448_() != null &&
                this.m_20270_(this.m_5448_()) <= 15) {
            if (!usingAbility()) {
                this.f_19804_.m_135381_(DATA_SWIPE_ANIMATION, MathsUtil.randInt(1, 5));
                this.f_19804_.m_135381_(DATA_SWIPE_ANIMATION_TIMER, 5);
                this.f_19804_.m_135381_(DATA_SWIPE_TIMER, MathsUtil.randInt(5, 7));
                this.m_9236_().m_6263_(null, this.m_5448_().m_20185_(), this.m_5448_()
                        .m_20186_(), this.m_5448_().m_20189_(), SoundInit.SWING.get(),
                        SoundSource.NEUTRAL, 50f, MathsUtil.randFloat(0.85f, 1.15f));
            }
        }
        
        // The hit lands on the call after the swipe starts: updateTimers takes the animation timer
        // from 5 to 4, and this check then fires once per swipe.
        if (this.f_19804_.m_135370_(DATA_SWIPE_ANIMATION_TIMER) == 4 && this.m_5448_() != null &&
                this.m_20270_(this.m_5448_()) <= 15) {
            
            this.m_9236_().m_6263_(null, this.m_5448_().m_20185_(), this.m_5448_()
                    .m_20186_(), this.m_5448_().m_20189_(), SoundInit.SLASH.get(),
                    SoundSource.NEUTRAL, 50f, MathsUtil.randFloat(0.85f, 1.15f));
            this.m_9236_().m_6263_(null, this.m_5448_().m_20185_(), this.m_5448_()
                    .m_20186_(), this.m_5448_().m_20189_(), SoundInit.POWERFUL_HIT.get(),
                    SoundSource.NEUTRAL, 50f, MathsUtil.randFloat(0.85f, 1.15f));
            
            if (this.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ParticleTypes.f_123766_, this.m_5448_().m_20185_(), this.m_5448_().m_20186_() + this.m_5448_().m_20206_() / 2f, this.m_5448_().m_20189_(), 0, 0d, 0d, 0d, 0d);
                
                EntityUtil.metaExplosionVfx(15f, 10, this.m_5448_().m_20182_(),
                        this.m_9236_());
                EntityUtil.cameraShake(1f, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        this.m_9236_());
            }
            
            // Kills every living entity within 20 of the target, except this one, for which
            // m_7307_ is false; the target itself is always included even if m_7307_ holds for it.
            for (Entity entity : EntityUtil.entityList(20.0f, this.m_9236_(),
                    this.m_5448_().m_20185_(), this.m_5448_().m_20186_(),
                    this.m_5448_().m_20189_())) {
                if (entity != this && entity instanceof LivingEntity livingEntity) {
                    if (!this.m_7307_(entity) ||
                            this.m_5448_() == livingEntity) {
                        instantKill(livingEntity, 25f);
                    }
                }
            }
        }
    }
    
    /**
     * A 1% chance per call, while no ability runs and the target is within 1000. Setting 15 means
     * the erase strike fires five calls later, when the timer reaches 10.
     */
    private void performErase() {
        if (this.f_19804_.m_135370_(DATA_ERASING_TIMER) <= 0) {
            if (!usingAbility() && this.m_5448_() != null && Math.random() < 0.01 &&
                    this.m_20270_(this.m_5448_()) <= 1000) {
                this.f_19804_.m_135381_(DATA_ERASING_TIMER, 15);
            }
        }
    }
    
    private void updateErase() {
        if (this.f_19804_.m_135370_(DATA_ERASING_TIMER) > 0) {
            // For the whole erase countdown, the horizontal parts of the m_20334_ vector are set
            // to zero and the vertical part is kept.
            this.m_20334_(0d, this.m_20184_().f_82480_, 0d);
        }
        
        // Fires once per erase, at timer value 10. The sounds and the screen flash below run even
        // when there is no target.
        if (this.f_19804_.m_135370_(DATA_ERASING_TIMER) == 10) {
            if (this.m_5448_() != null) {
                
                if (this.m_9236_() instanceof ServerLevel level) {
                    try {
                        // Scans every entity in the level, not only nearby ones. Non-player
                        // entities pass the same m_7307_-or-target filter as the swipe and are
                        // force-removed; clients get a despawn packet.
                        for (final Entity entity : EntityUtil.getAllEntities(this.m_9236_())) {
                            if (entity == this) continue;
                            if (entity instanceof LivingEntity livingEntity) {
                                if (!this.m_7307_(entity) ||
                                        this.m_5448_() == livingEntity) {
                                    if (!(livingEntity instanceof Player)) {
                                        EntityUtil.forceRemove(livingEntity, Entity.RemovalReason.DISCARDED);
                                        PacketHandler.sendToClient(new S2CSyncDespawn(livingEntity.m_19879_()));
                                        
                                        // Still alive after removal: move it far out of the world
                                        if (livingEntity.m_6084_()) {
                                            EntityUtil.forceSetPos(entity, new Vec3(1000000000, 0d, 0d));
                                            PacketHandler.sendToClient(new S2CSyncSetPos(entity.m_19879_(), 1000000000, 0d, 0d));
                                        }
                                    }
                                }
                            }
                            
                            // Players are not filtered by m_7307_: any player for which both
                            // m_7500_ and m_5833_ are false gets negative-infinity health.
                            if (entity instanceof Player player) {
                                if (!player.m_7500_() &&
                                        !player.m_5833_()) {
                                    EntityUtil.forceSetHealth(player, Float.NEGATIVE_INFINITY);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception ends the scan at that entity; it is printed and the erase
                        // goes on to its sounds and flash.
                        System.err.println(e);
                    }
                }
                
            }
            
            for (int i = 0; i < 3; i++) {
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundInit.ERASURE_BOOM.get(),
                        SoundSource.NEUTRAL, 100000000f, 1f);
            }
            
            // These are static fields, so the flash request is shared state, not tied to this
            // entity.
            Variables.screenFlash = true;
            Variables.screenFlashTimer = 1;
        }
    }
    
    /**
     * Same 1% roll as erase, started only while neither ability runs.
     */
    private void performBeam() {
        if (this.f_19804_.m_135370_(DATA_BEAM_TIMER) <= 0) {
            if (!usingAbility() && this.m_5448_() != null && Math.random() < 0.01 &&
                    this.m_20270_(this.m_5448_()) <= 1000) {
                this.f_19804_.m_135381_(DATA_BEAM_TIMER, 110);
            }
        }
    }
    
    /**
     * Beam timeline from 110: values 110 to 91 (twenty calls) pass (0,1,0) to m_20334_; 90 spawns
     * the beam; 90 to 11 (eighty calls) hold still and track; 10 to 1 do nothing.
     */
    private void updateBeam() {
        if (this.f_19804_.m_135370_(DATA_BEAM_TIMER) <= 110 &&
                this.f_19804_.m_135370_(DATA_BEAM_TIMER) > 90) {
            this.m_20334_(0, 1, 0);
        }
        
        if (this.f_19804_.m_135370_(DATA_BEAM_TIMER) == 90) {
            // The beam starts at this entity's position, and its end point starts at the target's
            // position when there is a target.
            metaBeam = new MetaBeam(EntityInit.META_BEAM.get(), this.m_9236_());
            metaBeam.m_6027_(this.m_20185_(), this.m_20186_(), this.m_20189_());
            if (this.m_5448_() != null) {
                metaBeam.m_20088_().m_135381_(MetaBeam.DATA_END_POS,
                        new Vector3f((float) this.m_5448_().m_20185_(), (float) this.m_5448_()
                                .m_20186_(), (float) this.m_5448_().m_20189_()));
            }
            this.m_9236_().m_7967_(metaBeam);
        }
        
        if (this.f_19804_.m_135370_(DATA_BEAM_TIMER) <= 90 &&
                this.f_19804_.m_135370_(DATA_BEAM_TIMER) > 10) {
            this.m_20334_(0, 0, 0);
            // Copying the current end into DATA_END_POS_OLD before writing the new one keeps the
            // last two end points in the beam's synced data.
            metaBeam.m_20088_().m_135381_(MetaBeam.DATA_END_POS_OLD,
                    metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS));
            if (metaBeam != null && this.m_5448_() != null) {
                // Faces the target's position each call, then moves the beam's end point onto the
                // target.
                this.m_7618_(EntityAnchorArgument.Anchor.EYES, this.m_5448_().m_20182_());
                metaBeam.m_20088_().m_135381_(MetaBeam.DATA_END_POS,
                        new Vector3f((float) this.m_5448_().m_20185_(), (float) this.m_5448_()
                                .m_20186_(), (float) this.m_5448_().m_20189_()));
                
                // Samples points spaced 1 apart from the beam's start to its end and kills living
                // entities within 2.5 of each point, with the same m_7307_-or-target filter as the
                // swipe and zero knockback.
                for (final Vec3 pos : MiscUtil.findPositionsInLine(metaBeam.m_20185_(),
                        metaBeam.m_20186_(), metaBeam.m_20189_(), metaBeam.m_20088_().
                                m_135370_(MetaBeam.DATA_END_POS).x,
                        metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS).y,
                        metaBeam.m_20088_().m_135370_(MetaBeam.DATA_END_POS).z, 1d)) {
                    for (Entity entity : EntityUtil.entityList(2.5f, this.m_9236_(), pos.f_82479_,
                            pos.f_82480_, pos.f_82481_)) {
                        if (entity != this && entity instanceof LivingEntity livingEntity) {
                            if (!this.m_7307_(entity) ||
                                    this.m_5448_() == livingEntity) {
                                instantKill(livingEntity, 0f);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Needs a target farther than 15, a 20% chance and no ability running. The distance must also
     * be under the server's view distance times 16, or between 5000 and 999000000.
     */
    private void teleportToTarget() {
        // Example: with a server view distance of 10 the first limit is 160, so a target 20 away
        // qualifies and one 3000 away fails both limits.
        if (this.m_5448_() != null &&
                this.m_20270_(this.m_5448_()) > 15 && Math.random() < 0.2 &&
                !usingAbility() &&
                (this.m_20270_(this.m_5448_()) < this.m_20194_().m_6846_().m_11312_() * 16 ||
                this.m_20270_(this.m_5448_()) < 999000000 && this.m_20270_(this.m_5448_()) > 5000)) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11852_, SoundSource.NEUTRAL, 100f,
                    MathsUtil.randFloat(0.85f, 1.15f));
            // The landing spot is 5 look vectors short of the target. The m_6034_ override may
            // drop the move, but the packet below is still sent with whatever position results.
            this.m_6034_(this.m_5448_().m_20185_() - this.m_20154_().f_82479_ * 5,
                    this.m_5448_().m_20186_(), this.m_5448_().m_20189_() -
                            this.m_20154_().f_82481_ * 5);
            PacketHandler.sendToClient(new S2CSyncSetPos(this.m_19879_(), this.m_20185_(),
                    this.m_20186_(), this.m_20189_()));
        }
    }
    
    /**
     * Both offsets are drawn within plus or minus radius; with radius 25 the bolt lands up to 25
     * blocks away along x and z.
     */
    private void spawnRandomLightning(double chance, double radius) {
        if (Math.random() < chance) {
            MetaLightning metaLightning = new MetaLightning(EntityInit.META_LIGHTNING_BOLT.get(), this.m_9236_());
            double x = this.m_20185_() + MathsUtil.randDouble(-radius, radius);
            double z = this.m_20189_() + MathsUtil.randDouble(-radius, radius);
            // The height comes from the WORLD_SURFACE heightmap at the integer-cast x and z.
            metaLightning.m_6027_(x,
                    m_9236_().m_6924_(Heightmap.Types.WORLD_SURFACE, (int) x, (int) z)
                    , z);
            // Records this boss as the bolt's owner.
            metaLightning.owner = this;
            this.m_9236_().m_7967_(metaLightning);
        }
    }
    
    @Override
    protected void playAnimations() {
        super.playAnimations();
        
        // Each animation state plays only while its timer is above zero and HealthManager reports
        // the entity alive.
        this.eraseAnimationState.m_246184_(HealthManager.isAlive(this) &&
                this.f_19804_.m_135370_(DATA_ERASING_TIMER) > 0, this.f_19797_);
        this.beamAnimationState.m_246184_(HealthManager.isAlive(this) &&
                this.f_19804_.m_135370_(DATA_BEAM_TIMER) > 0, this.f_19797_);
    }
    
    /**
     * Returns null while the removal flag is false, so callers read this entity as not removed.
     */
    @Override
    @Nullable
    public Entity.RemovalReason m_146911_() {
        if (this.f_19804_.m_135370_(DATA_ENTITY_REMOVE)) {
            return super.m_146911_();
        }
        return null;
    }
    
    public boolean isDeleted() {
        return this.f_19804_.m_135370_(DATA_ENTITY_REMOVE);
    }
    
    /**
     * Tries a forced hit with infinite damage first, then sets boss health to negative infinity
     * through HealthManager. Any non-player still alive is then force-removed and moved to x =
     * 1000000000, with packets telling clients.
     */
    private void instantKill(LivingEntity entity, float knockback) {
        ModCompatUtil.destroyDragionnsStuffMobs(entity);
        EntityUtil.forceHurt(this, entity, new ForceDamageSource
                (Float.POSITIVE_INFINITY, true, false, 100f,
                        knockback, true));
        
        if (entity instanceof BossEntity bossEntity) {
            HealthManager.setHealth(bossEntity, Float.NEGATIVE_INFINITY);
        }
        
        // Survived the hit: remove it and move it far out of the world
        if (entity.m_6084_() && !(entity instanceof Player)) {
            EntityUtil.forceRemove(entity, Entity.RemovalReason.KILLED);
            PacketHandler.sendToClient(new S2CSyncDespawn(entity.m_19879_()));
            EntityUtil.forceSetPos(entity, new Vec3(1000000000, 0d, 0d));
            PacketHandler.sendToClient(new S2CSyncSetPos(entity.m_19879_(), 1000000000, 0d,
                    0d));
        }
    }
    
    @Override
    public void m_21557_(boolean noAi) {
    
    }
    
    @Override
    public boolean m_213877_() {
        if (this.f_19804_.m_135370_(DATA_ENTITY_REMOVE)) {
            return super.m_213877_();
        }
        return false;
    }
    
    @Override
    public void m_6667_(@NotNull DamageSource source) {
    
    }
    
    public boolean m_142391_() {
        return true;
    }
    
    @Nullable
    public Entity changeDimension(@NotNull ServerLevel server, @NotNull ITeleporter teleporter) {
        return null;
    }
    
    /**
     * Declines every effect, and m_147215_ below ignores forced ones.
     */
    public boolean m_147207_(@NotNull MobEffectInstance effect, @Nullable Entity source) {
        return false;
    }
    
    public void m_147215_(@NotNull MobEffectInstance effect, @Nullable Entity source) {
    
    }
    
    public boolean m_20068_() {
        return false;
    }
    
    public boolean m_21525_() {
        return false;
    }
    
    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        if (source.m_7639_() != null) {
            if (source.m_7639_() instanceof LivingEntity livingEntity) {
                this.m_6710_(livingEntity);
            }
        }
        
        return false;
    }
    
    @Override
    public void m_21153_(float value) {
        if (value > HealthManager.getHealth(this)) {
            super.m_21153_(value);
        }
    }
    
    @Override
    public float m_21223_() {
        return (float) this.m_21133_(Attributes.f_22276_);
    }
    
    public boolean m_6072_() {
        return false;
    }
    
    @Override
    protected void m_6475_(@NotNull DamageSource source, float damage) {
    }
    
    @Override
    @Nullable
    public SoundEvent m_7975_(@NotNull DamageSource source) {
        return null;
    }
    
    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return null;
    }
    
    @Override
    public void m_6053_(float yaw) {
    }
    
    @Override
    protected boolean m_6107_() {
        return false;
    }
    
    @Override
    public void m_6034_(double x, double y, double z) {
        if (this.m_9236_().m_46749_(new BlockPos((int) x, (int) y, (int) z)))
            if (!ClassUtil.calledFromOtherMod())
                super.m_6034_(x, y, z);
    }
    
    // Cancels raw position changes into unloaded chunks unless another mod is calling
    public void setPosRaw_(double x, double y, double z, CallbackInfo ci)
    {
        if (!this.m_9236_().m_46749_(new BlockPos((int) x, (int) y, (int) z)))
            if (!ClassUtil.calledFromOtherMod())
                ci.cancel();
    }
    
    @Override
    public void m_6842_(boolean invisible) {
    }
    
    public void m_20331_(boolean invulnerable) {
    }
    
    public void m_20225_(boolean silent) {
    }
    
    public boolean m_20147_() {
        return false;
    }
    
    public boolean m_20067_() {
        return false;
    }
    
    @Override
    public boolean m_20145_() {
        return false;
    }
    
    @Override
    public void m_6153_() {
    }
    
    @Mod.EventBusSubscriber
    public static class MetapotentSelnonorEvents
    {
        @SubscribeEvent
        public static void noTeleport(EntityTeleportEvent event)
        {
            if (event.getEntity() instanceof MetapotentSelnonorEntity) {
                event.setCanceled(true);
            }
        }
    }
    
}

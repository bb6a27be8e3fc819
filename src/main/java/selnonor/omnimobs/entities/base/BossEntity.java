/*
 * Base class for boss mobs that stores health in a synced data value instead of the inherited one.
 * Every health change is filtered through i-frames, a weak-damage floor, a resistance divisor and
 * a per-hit cap. Each tick counts down i-frames and the heal timer, heals a share of max health
 * when the timer reaches zero, and refreshes the server boss bar's title and progress. The bar
 * gains and loses players through the two ServerPlayer hooks. customAttackTargeting picks the
 * nearest suitable entity around a given point when no target is set.
 */
package selnonor.omnimobs.entities.base;

import selnonor.omnimobs.util.EntityUtil;
import selnonor.omnimobs.util.MathsUtil;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class BossEntity extends PathfinderMob {
    protected int iFrames = 0;          //Invincibility frames after taking damage
    protected int healTimer = 0;        //Timer for healing ability
    protected boolean actuallyHurt = false;

    public static final EntityDataAccessor<Float> DATA_BOSS_HEALTH = SynchedEntityData.m_135353_(BossEntity.class, EntityDataSerializers.f_135029_);
    /**
     * The first title is built by bossBarFull() during field initialisation, after the super
     * constructor has registered DATA_BOSS_HEALTH. The colour chosen here also sets
     * bossBarTexture(), giving "white_bossbar".
     */
    protected final ServerBossEvent bossEvent = new ServerBossEvent(Component.m_237113_(bossBarFull()), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS); //Boss health bar

    /**
     * Holds the last target passed to m_6710_; customAttackTargeting reads it back on later calls.
     */
    public LivingEntity target;


    protected BossEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() { //Keeps track of variables for clients
        super.m_8097_();
        // Health starts at max health, since m_21223_ reads this value.
        this.f_19804_.m_135372_(DATA_BOSS_HEALTH, m_21233_());
    }

    protected float getDamageCap() { //Damage hit limit, damage over this value will be reduced to this value
        // For example, a boss with 400 max health loses at most 20 health per accepted hit.
        return m_21233_() / 20;
    }
    protected int getIFrames() {
        return 10; //Invincibility frames after taking damage
    }
    public void setBossHealth(float bossHealth) {

        // Clamps to the range 0 to max health; on a 400-max boss, 500 becomes 400 and -5 becomes
        // 0.
        this.f_19804_.m_135381_(DATA_BOSS_HEALTH, Mth.m_14036_(bossHealth, 0, m_21233_()));




    }
    protected float getResistance() {
        // Divisor applied to incoming damage; a value of 2 makes a 10-point hit count as 5.
        return 1.0f;
    }
    public String bossBarName() {
        return m_7755_().getString();
    }
    public String bossBarHealthDisplay() {
        // At max health of 1e9 or more, both numbers switch to one-decimal scientific form; 2.5e9
        // prints as 2.5e+09.
        if(m_21233_() >= 1000000000) {
            return " \u00a7r\u00a7c"+ String.format("%.1e", m_21223_())+"/"+ String.format("%.1e", m_21233_());
        } else {
            return " \u00a7r\u00a7c" + Math.round(m_21223_()) + "/" + Math.round(m_21233_());
        }
    }
    protected String bossBarFull() {
        return bossBarName() + bossBarHealthDisplay();
    }

    /**
     * The theme this boss plays: the sound named after its type with "_theme", e.g.
     * omnimobs:iron_golem_theme; null when there is none.
     */
    public SoundEvent getMusic() {
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(this.m_6095_());
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(type.m_135827_(), type.m_135815_() + "_theme"));
    }

    /**
     * Name of the bar texture under textures/gui, taken from the bar's colour, e.g. "white_bossbar".
     */
    public String bossBarTexture() {
        return this.bossEvent.m_18862_().name().toLowerCase() + "_bossbar";
    }

    /**
     * Called by the custom overlay before each strip of this boss's bar is drawn; a boss that draws
     * more on its bar overrides it, the plain bar needs nothing here.
     */
    public void renderOnBossbar(GuiGraphics guiGraphics, int x, int y, BossEvent bossEvent, int width, int v) {
    }

    protected float bossBarProgress() {
        // Health is clamped to the range 0 to max, so the result is a fraction from 0 to 1; 100 of
        // 400 gives 0.25.
        return m_21223_() / m_21233_();
    }

    @Override
    public void m_8119_() { //Count down i-frames, heal every getHealTime() ticks
        super.m_8119_();

        if (iFrames > 0) {
            iFrames--;
        }

        if (healTimer > 0) {
            healTimer--;
        }
        // healTimer starts at 0, so the first call heals at once. After that it is reset to
        // getHealTime(), counts down, and heals again every 20 calls by default.
        if (healTimer == 0) {
            this.m_5634_(getHealAmount());
            healTimer = getHealTime();
        }

        // Rebuilt on every call so the title and bar follow health changes from any source.
        this.bossEvent.m_6456_(Component.m_237113_(bossBarFull()));
        this.bossEvent.m_142711_(bossBarProgress());
    }
    protected int getHealTime() {
        return 20;
    }
    protected float getHealAmount() {
        // For example, a boss with 400 max health regains 2 health per heal.
        return m_21233_()/200; //1/200 of max hp
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) { //Stops damage if there are i-frames
        // This is an early reject before the inherited damage handling. With the default floor of
        // 0, only a negative scaled amount is turned away here.
        if(iFrames > 0 || amount/getResistance() < getWeakDamageLimit()) {
            return false;
        } else {
            return super.m_6469_(source, amount);
        }

    }
    @Override
    public void m_21153_(float value) {
        // The loss is scaled by resistance. At 400 health with resistance 1, setting the value to
        // 370 gives a loss of 30, which exceeds the cap of 20, so health becomes 380 and i-frames
        // restart at 10. Any rise in health bypasses every filter except the clamp.
        float amount = (m_21223_()-value)/getResistance();
        if(value > m_21223_()) {
            setBossHealth(value);
        } else {
            if(iFrames>0) {
                return;
            } else if(amount < getWeakDamageLimit()) {
                return;
            } else if(amount > getDamageCap()) {
                setBossHealth(m_21223_() - getDamageCap());
                iFrames = getIFrames();
            } else {
                setBossHealth(m_21223_() - amount);
                iFrames = getIFrames();
            }
        }
    }

    protected float getWeakDamageLimit() { //Stops damage if it's lower than this value
        return 0.0f;
    }

    @Override
    public float m_21223_() {
        // Reads the synced value, so health reads and writes both bypass the inherited storage.
        return this.f_19804_.m_135370_(DATA_BOSS_HEALTH);
    }

    @Override
    public void m_6457_(ServerPlayer serverPlayer) {
        super.m_6457_(serverPlayer);
        this.bossEvent.m_6543_(serverPlayer);
    }


    @Override
    public void m_6452_(ServerPlayer serverPlayer) {
        super.m_6452_(serverPlayer);
        this.bossEvent.m_6539_(serverPlayer);
    }

    @Override
    public void m_142687_(@NotNull Entity.RemovalReason reason) {}

    protected void customAttackTargeting(float range, double x, double y, double z) {
        if (!this.m_9236_().m_5776_()) {

            // A new target is searched for only when none is set; otherwise the stored target is
            // kept.
            if(m_5448_() == null) {
                List<Entity> candidates = EntityUtil.entityList(range, this.m_9236_(), x, y, z);

                // Any candidate closer than five times the range can replace the start value.
                double distance = range * 5;
                LivingEntity nearest = null;

                for (Entity candidate : candidates) { //With a team, picks the nearest living non-allied entity; otherwise the nearest monster
                    if (this.m_5647_() != null) {
                        if (candidate instanceof LivingEntity livingTarget) {
                            if (!this.m_7307_(livingTarget)) { //Does not target friendlies and boss itself
                                if (candidate == this || !candidate.m_6084_()) {

                                } else {
                                    if (candidate instanceof Player player) { //This check NEEDS to be first
                                        if (!player.m_5833_() && !player.m_7500_()) { //Checks if player can take damage
                                            // Players are compared by their distance to the boss,
                                            // but the distance stored afterwards is measured from
                                            // (x, y, z). Other living entities below are compared
                                            // the other way round.
                                            if (this.m_20270_(player) < distance) {
                                                distance = MathsUtil.distance(x, y, z, player.m_20185_(), player.m_20186_(), player.m_20189_());
                                                nearest = player;
                                            }
                                        }
                                    } else {
                                        if (MathsUtil.distance(x, y, z, candidate.m_20185_(), candidate.m_20186_(), candidate.m_20189_()) < distance) {
                                            distance = m_20270_(candidate);
                                            nearest = livingTarget;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Without a team, only Monster instances are considered, and players are
                        // never picked.
                        if (candidate instanceof Monster livingTarget) {
                            if (this.m_7307_(livingTarget)) { //Does not target friendlies

                            } else {
                                if (!candidate.m_6084_()) {

                                } else {
                                    if (MathsUtil.distance(x, y, z, candidate.m_20185_(), candidate.m_20186_(), candidate.m_20189_()) < distance) {
                                        distance = MathsUtil.distance(x, y, z, candidate.m_20185_(), candidate.m_20186_(), candidate.m_20189_());
                                        nearest = livingTarget;
                                    }
                                }
                            }
                        }
                    }
                }
                // When no candidate qualifies, the previous value of the field is left in place.
                if (nearest != null) {
                    target = nearest;
                }
            }
            // Re-applies a live target on every call. If the target is dead or null, it is cleared
            // through m_6710_, which also resets the field, so the next call searches again.
            if(target != null && target.m_6084_()) {
                m_6710_(target);
            } else {
                m_6710_(null);
            }
        }
    }

    @Override
    public void m_6710_(LivingEntity target) {
        super.m_6710_(target);
        // Keeps the public field in step with the inherited target.
        this.target = target;
    }

    @Override
    public void m_146917_(int ticksFrozen) {}
    @Override
    public void m_6021_(double x, double y, double z) {
        //Cannot be teleported
    }
    @Override
    protected void m_6089_() { //Removes the boss after it changes dimension
        // Removal must be forced because m_142687_ is empty.
        EntityUtil.forceRemove(this, RemovalReason.CHANGED_DIMENSION);
    }
    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    protected void m_6153_(){ //Handles death and despawning
        ++this.f_20919_;
        // On the call where the counter reaches 20, status byte 60 is broadcast before the forced
        // removal below. The broadcast is sent only where m_5776_() is false, while the removal
        // runs on both sides.
        if (this.f_20919_ >= 20 && !this.m_9236_().m_5776_() && !this.m_213877_()){
            this.m_9236_().m_7605_(this, (byte)60);
        }


        if(this.f_20919_ >=20 && !this.m_213877_()) {
            EntityUtil.forceRemove(this, RemovalReason.KILLED);
        }
    }
}

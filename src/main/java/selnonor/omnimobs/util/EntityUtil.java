package selnonor.omnimobs.util;

import selnonor.omnimobs.OmniMobs;
import selnonor.omnimobs.entities.CameraShakeEntity;
import selnonor.omnimobs.entities.anticheat.HealthManager;
import selnonor.omnimobs.entities.base.BossEntity;
import selnonor.omnimobs.init.EntityInit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityLookup;
import net.minecraft.world.level.entity.EntitySection;
import net.minecraft.world.level.entity.EntitySectionStorage;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;
import net.minecraft.world.level.entity.TransientEntitySectionManager;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

public class EntityUtil {

    // Every entity whose position lies within range of the point.
    public static List<Entity> entityList(float range, Level level, double x, double y, double z) {
        Vec3 centre = new Vec3(x, y, z);
        List<Entity> entities = new ArrayList<>(level.m_6249_(null, AABB.m_165882_(centre, range * 2, range * 2, range * 2), entity -> true));
        entities.removeIf(entity -> entity.m_20182_().m_82554_(centre) > range);
        return entities;
    }

    // Spawns a CameraShakeEntity there; the client listener below shakes the camera while it fades.
    public static void cameraShake(float intensity, double x, double y, double z, Level level) {
        CameraShakeEntity cameraShake = new CameraShakeEntity(EntityInit.CAMERA_SHAKE.get(), level, intensity);
        cameraShake.m_6027_(x, y, z);
        level.m_7967_(cameraShake);
    }

    public static void forceHurt(LivingEntity attacker, LivingEntity target, float amount, double knockback, boolean ignoreInvulnerable, boolean ignoreCreative) {
        forceHurt(attacker, target, new ForceDamageSource(amount, ignoreInvulnerable, ignoreCreative, 0f, (float) knockback, false));
    }

    /**
     * Hits through i-frames. Where the target refuses the hit, its health is lowered through
     * setHealth, so a boss's own damage rules still apply.
     */
    public static void forceHurt(LivingEntity attacker, LivingEntity target, ForceDamageSource source) {
        if (target.m_20147_() && !source.ignoreInvulnerable) return;
        if (target instanceof Player player && (player.m_7500_() || player.m_5833_()) && !source.ignoreCreative) return;

        float damage = source.amount + target.m_21233_() * source.maxHealthPercent / 100f;
        float health = target.m_21223_();
        target.f_19802_ = 0;
        if (!target.m_6469_(attacker.m_269291_().m_269333_(attacker), damage) || target.m_21223_() >= health) {
            target.m_21153_(health - damage);
        }
        if (source.forceSetHealth && target.m_6084_()) {
            forceSetHealth(target, health - damage);
        }
        if (source.knockback > 0) {
            target.m_147240_(source.knockback, attacker.m_20185_() - target.m_20185_(), attacker.m_20189_() - target.m_20189_());
        }
    }

    /**
     * Marks the entity removed and takes it out of its level's lookup, sections and tick list
     * directly, without the calls that other code can intercept. On the server the chunk map also
     * stops tracking it, so the players that saw it stop seeing it.
     */
    public static void forceRemove(Entity entity, Entity.RemovalReason reason) {
        ObfuscationReflectionHelper.setPrivateValue(Entity.class, entity, reason, "f_146795_");
        if (entity.m_9236_() instanceof ServerLevel level) {
            PersistentEntitySectionManager<Entity> manager = ObfuscationReflectionHelper.getPrivateValue(ServerLevel.class, level, "f_143244_");
            removeFromStorage(entity, ObfuscationReflectionHelper.getPrivateValue(PersistentEntitySectionManager.class, manager, "f_157494_"),
                    ObfuscationReflectionHelper.getPrivateValue(PersistentEntitySectionManager.class, manager, "f_157495_"));
            EntityTickListUtil.remove(ObfuscationReflectionHelper.getPrivateValue(ServerLevel.class, level, "f_143243_"), entity);
            level.m_7726_().m_8443_(entity);
        } else if (entity.m_9236_() instanceof ClientLevel level) {
            TransientEntitySectionManager<Entity> manager = ObfuscationReflectionHelper.getPrivateValue(ClientLevel.class, level, "f_171631_");
            removeFromStorage(entity, ObfuscationReflectionHelper.getPrivateValue(TransientEntitySectionManager.class, manager, "f_157637_"),
                    ObfuscationReflectionHelper.getPrivateValue(TransientEntitySectionManager.class, manager, "f_157638_"));
            EntityTickListUtil.remove(ObfuscationReflectionHelper.getPrivateValue(ClientLevel.class, level, "f_171630_"), entity);
        }
    }

    private static void removeFromStorage(Entity entity, EntityLookup<Entity> lookup, EntitySectionStorage<Entity> sectionStorage) {
        EntityLookupUtil.remove(lookup, entity);
        for (EntitySection<Entity> section : sectionStorage.f_156852_.values()) {
            EntitySectionUtil.remove(section, entity);
        }
    }

    // Moves the entity without going through its own setPos.
    public static void forceSetPos(Entity entity, Vec3 pos) {
        Vec3 offset = pos.m_82546_(entity.m_20182_());
        entity.m_20343_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        entity.m_20011_(entity.m_20191_().m_82383_(offset));
    }

    // Writes the stored health as it is, past setHealth overrides and clamps.
    public static void forceSetHealth(LivingEntity entity, float health) {
        if (entity instanceof BossEntity bossEntity) {
            HealthManager.setHealth(bossEntity, health);
        } else {
            EntityDataAccessor<Float> dataHealth = ObfuscationReflectionHelper.getPrivateValue(LivingEntity.class, null, "f_20961_");
            entity.m_20088_().m_135381_(dataHealth, health);
        }
    }

    // A copy, so the caller may remove entities while it walks the list.
    public static List<Entity> getAllEntities(Level level) {
        List<Entity> entities = new ArrayList<>();
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8583_().forEach(entities::add);
        } else if (level instanceof ClientLevel clientLevel) {
            clientLevel.m_104735_().forEach(entities::add);
        }
        return entities;
    }

    // The gap between the two bounding boxes; 0 when they touch or overlap.
    public static double distanceToEntityWithHitboxes(Entity a, Entity b) {
        AABB boxA = a.m_20191_();
        AABB boxB = b.m_20191_();
        double dx = Math.max(0, Math.max(boxA.f_82288_ - boxB.f_82291_, boxB.f_82288_ - boxA.f_82291_));
        double dy = Math.max(0, Math.max(boxA.f_82289_ - boxB.f_82292_, boxB.f_82289_ - boxA.f_82292_));
        double dz = Math.max(0, Math.max(boxA.f_82290_ - boxB.f_82293_, boxB.f_82290_ - boxA.f_82293_));
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    // count meta explosions: the first at the position, the others up to size blocks away from it.
    public static void metaExplosionVfx(float size, int count, Vec3 pos, Level level) {
        for (int i = 0; i < count; i++) {
            Vec3 at = i == 0 ? pos : pos.m_82520_(MathsUtil.randDouble(-size, size), MathsUtil.randDouble(-size, size), MathsUtil.randDouble(-size, size));
            LevelUtil.runCommand(level, at, "photon fx photon:omnimobs_small_explosion_meta block ~ ~ ~ 0 0 0 0 0 0 0 true true");
        }
    }

    @Mod.EventBusSubscriber(modid = OmniMobs.MODID, value = Dist.CLIENT)
    public static class CameraShakeEvents {
        /**
         * Camera shake entities within 64 blocks of the camera add up their intensity, and the
         * camera turns by up to that many degrees each frame.
         */
        @SubscribeEvent
        public static void shakeCamera(ViewportEvent.ComputeCameraAngles event) {
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            if (level == null) return;
            Vec3 camera = event.getCamera().m_90583_();
            float intensity = 0;
            for (Entity entity : entityList(64, level, camera.f_82479_, camera.f_82480_, camera.f_82481_)) {
                if (entity instanceof CameraShakeEntity cameraShake) {
                    intensity += cameraShake.m_20088_().m_135370_(CameraShakeEntity.DATA_INTENSITY);
                }
            }
            if (intensity > 0) {
                event.setYaw(event.getYaw() + MathsUtil.randFloat(-intensity, intensity));
                event.setPitch(event.getPitch() + MathsUtil.randFloat(-intensity, intensity));
            }
        }
    }
}

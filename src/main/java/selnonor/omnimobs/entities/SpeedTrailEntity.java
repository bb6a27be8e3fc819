/*
 * A short-lived entity that starts its animation state on the client side and, wherever a server
 * is reachable, runs a photon effect command on itself on every call of m_8119_. A 20-step
 * countdown then hands it to m_146870_. Its saved-data hooks and three setters are empty, so calls
 * to them change nothing.
 */
package selnonor.omnimobs.entities;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SpeedTrailEntity extends Entity {

    /**
     * Checked before it is lowered: from 20 it reaches 0 on the 20th call, and m_146870_ runs on
     * the 21st call and every call after.
     */
    public int timer = 20;
    public AnimationState animationState = new AnimationState();

    public SpeedTrailEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder getSpeedTrailAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1.0D);
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag compoundTag) {}

    @Override
    protected void m_7380_(CompoundTag compoundTag) {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) {
            // Client
            this.animationState.m_246184_(true, this.f_19797_);
        }
        // The command runs at permission level 4 with this entity as @s and the offset 0 1 0. It
        // is sent again on every call, not once.
        if (this.m_20194_() != null) {
            // Server
            this.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, this.m_20182_(), this.m_20155_(), this.m_9236_() instanceof ServerLevel serverLevel ? serverLevel : null, 4, this.m_7755_().getString(), this.m_5446_(), this.m_9236_().m_7654_(), this), "photon fx photon:omnimobs_speed_trail entity @s 0 1 0");
        }

        if (this.timer <= 0) {
            this.m_146870_();
        }
        else {
            this.timer--;
        }
    }

    /**
     * Ignores the coordinates passed in. The two overrides below do the same for motion and for x,
     * y, z.
     */
    @Override
    public void m_20334_(double x, double y, double z) {}

    @Override
    public void m_20256_(Vec3 motion) {}

    @Override
    public void m_6021_(double x, double y, double z) {}
}

/*
 * Short-lived effect entity: it runs a particle command when built and again every tick, holds
 * itself at pos when that is set, and removes itself once timer runs out; the empty motion and
 * position overrides mean only pos moves it.
 */
package selnonor.omnimobs.entities;

import selnonor.omnimobs.util.LevelUtil;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Slash extends Entity {

    /**
     * Starting at 5, removal comes on the sixth tick: five ticks count 5 down to 0, then m_146870_
     * runs.
     */
    public int timer = 5;
    public Vec3 pos;
    public AnimationState animationState = new AnimationState();


    public Slash(EntityType<?> entityType, Level level) {
        super(entityType, level);

        LevelUtil.runCommand(this,"photon fx photon:omnimobs_slash entity @s 0 1 0");

    }

    public static AttributeSupplier.Builder attributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1.0F);

    }

    @Override
    protected void m_8097_() {

    }

    @Override
    protected void m_7378_(CompoundTag compoundTag) {}

    @Override
    protected void m_7380_(CompoundTag compoundTag) {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Reapplied every tick, so the entity returns to pos even if something else shifted it.
        if(pos != null) this.m_146884_(pos);
        if (this.m_9236_().m_5776_()) {
            animationState.m_246184_(true, this.f_19797_);
        }

        LevelUtil.runCommand(this,"photon fx photon:omnimobs_slash entity @s 0 1 0");

        if(timer <= 0) this.m_146870_();
        else timer--;

    }

    @Override
    public void m_20256_(Vec3 motion) {}

    @Override
    public void m_20334_(double x, double y, double z) {}

    @Override
    public void m_6021_(double x, double y, double z) {}


}

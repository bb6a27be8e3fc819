/*
 * Gives an otherwise inert entity a synced shake intensity that fades over time. The constructors
 * set a starting intensity, 10 by default. Each m_8119_ call then lowers it by 0.1 until it is no
 * longer positive, and the entity then removes itself.
 */
package selnonor.omnimobs.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class CameraShakeEntity extends Entity { //Camera shake hack
    public static final EntityDataAccessor<Float> DATA_INTENSITY = SynchedEntityData.m_135353_(CameraShakeEntity.class, EntityDataSerializers.f_135029_);


    public CameraShakeEntity(EntityType<?> type, Level world) {
        super(type, world);

        // Starting at 10, the intensity lasts about 100 calls of m_8119_.
        this.f_19804_.m_135381_(DATA_INTENSITY, 10f);
    }
    public CameraShakeEntity(EntityType<?> type, Level world, float intensity) {
        super(type, world);

        this.f_19804_.m_135381_(DATA_INTENSITY, intensity);
    }


    public static AttributeSupplier.Builder getCameraShakeAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 1.0D);
    }

    @Override
    protected void m_8097_() {
        // Registers the accessor with 0 as its value; both constructors overwrite it after
        // super(...) returns.
        this.f_19804_.m_135372_(DATA_INTENSITY, 0.0F);
    }

    /**
     * Nothing is read or written, so the intensity exists only as synced data.
     */
    protected void m_7378_(CompoundTag compoundTag) {

    }

    protected void m_7380_(CompoundTag compoundTag) {

    }
    @Override
    public void m_8119_() { //Fades the intensity and removes itself once it reaches zero
        super.m_8119_();
        // Repeated float steps of 0.1 may leave a tiny positive remainder rather than exact zero,
        // so the test below uses <= 0 and removal comes one step later.
        this.f_19804_.m_135381_(DATA_INTENSITY, this.f_19804_.m_135370_(DATA_INTENSITY)-0.1f);
        if(this.f_19804_.m_135370_(DATA_INTENSITY) <=0) {
            this.m_146870_();
        }
    }
}

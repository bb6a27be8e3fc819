package selnonor.omnimobs.entities;

import selnonor.omnimobs.entities.base.BossEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Alarm extends BossEntity {

    public Alarm(EntityType<? extends BossEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder getAlarmAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 500.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22277_, 256.0D);
    }

    /**
     * Reports the builder's max health whatever super would compute, as the other bosses do: the
     * boss health is defined before the attributes exist.
     */
    @Override
    public double m_21133_(Attribute attribute) {
        if (attribute == Attributes.f_22276_) return 500.0D;
        return super.m_21133_(attribute);
    }
}

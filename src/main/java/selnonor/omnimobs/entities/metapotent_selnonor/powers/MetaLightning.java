/*
 * Lightning bolt that picks one of two colours at random when built and, once added to the world
 * with an owner set, removes every living non-player entity within 10 blocks other than the owner.
 */
package selnonor.omnimobs.entities.metapotent_selnonor.powers;

import selnonor.omnimobs.util.EntityUtil;
import selnonor.omnimobs.util.ModCompatUtil;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MetaLightning extends LightningBolt {

    /**
     * Channels are stored from 0 to 1; setColour divides by 255, so 152 becomes about 0.596.
     */
    public float[] colour = {1.0f, 255f, 1.0f};
    public Entity owner = null;

    public MetaLightning(EntityType<? extends LightningBolt> entityType, Level level) {
        super(entityType, level);

        if(Math.random() < 0.5) {
            setColour(0 , 152, 255);
        } else {
            setColour(243 , 1, 255);
        }

        this.m_20874_(true);

    }

    public void setColour(float red, float green, float blue) {
        colour[0] = red / 255;
        colour[1] = green / 255;
        colour[2] = blue / 255;

    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // With owner null nothing is removed, so owner has to be set before the bolt joins the
        // world.
        if(owner != null) {
            List<Entity> entityList = EntityUtil.entityList(10.0f, this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
            for (Entity entity : entityList) {
                if (entity != owner && entity instanceof LivingEntity livingEntity && !(livingEntity instanceof Player)) {

                    ModCompatUtil.destroyDragionnsStuffMobs(livingEntity);
                    EntityUtil.forceRemove(livingEntity, RemovalReason.DISCARDED);

                }

            }

        }

    }
}

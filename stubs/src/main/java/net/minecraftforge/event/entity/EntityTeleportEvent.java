// Stand-in for Forge 47's net.minecraftforge.event.entity.EntityTeleportEvent: only the members this mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class EntityTeleportEvent extends Event {
    private final Entity entity;

    public EntityTeleportEvent(Entity entity, double targetX, double targetY, double targetZ) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}

/*
 * Force-removes mobs of the dragionnsstuff namespace with reason KILLED. One method handles a
 * single mob passed in; the other handles every dragionn within 1024 blocks of a point. Both do
 * nothing unless that mod is loaded.
 */
package selnonor.omnimobs.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Dragionn's Stuff mobs survive ordinary removal, so they are force-removed; without that mod
 * loaded nothing happens.
 */
public class ModCompatUtil {
    public static final String DRAGIONNS_STUFF = "dragionnsstuff";
    public static final ResourceLocation DRAGIONN = new ResourceLocation(DRAGIONNS_STUFF, "dragionn");

    public static void destroyDragionnsStuffMobs(LivingEntity entity) {
        // Only the namespace of the entity type's registry key is checked, so dragionn and
        // greylight both match while a vanilla husk or an OmniMobs mob does not.
        if (ModList.get().isLoaded(DRAGIONNS_STUFF) && DRAGIONNS_STUFF.equals(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).m_135827_())) {
            EntityUtil.forceRemove(entity, Entity.RemovalReason.KILLED);
        }
    }

    // Removes the Dragionn boss within 1024 of the point.
    public static void destroyDragionn(Level level, double x, double y, double z) {
        if (!ModList.get().isLoaded(DRAGIONNS_STUFF)) return;
        // entityList keeps only entities whose position is at most 1024 from the point, so a
        // dragionn 2000 blocks away is left alone.
        for (Entity entity : EntityUtil.entityList(1024, level, x, y, z)) {
            // Only the exact dragionnsstuff:dragionn type matches here, not the mod's other mobs.
            if (DRAGIONN.equals(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()))) {
                EntityUtil.forceRemove(entity, Entity.RemovalReason.KILLED);
            }
        }
    }
}

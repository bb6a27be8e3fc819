/*
 * Removes an entity from an EntityLookup by deleting its entries from two internal maps, keyed by
 * two different entity values.
 */
package selnonor.omnimobs.util;

import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.EntityLookup;

public class EntityLookupUtil {
    public static <T extends EntityAccess> void remove(EntityLookup<T> entityLookup, T entity) {
        entityLookup.f_156808_.remove(entity.m_20148_());
        entityLookup.f_156807_.remove(entity.m_19879_());
    }
}

/*
 * Removes an entity from an EntityTickList by calling m_156907_ on the list, then deleting the
 * entity's entry from f_156903_.
 */
package selnonor.omnimobs.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityTickList;

public class EntityTickListUtil {
    
    public static void remove(EntityTickList tickList, Entity entity) {
        tickList.m_156907_();
        tickList.f_156903_.remove(entity.m_19879_());
    }
}

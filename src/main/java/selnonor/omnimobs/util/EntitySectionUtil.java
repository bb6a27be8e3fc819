/*
 * Removes an entity from an EntitySection by scanning each class bucket of its
 * ClassInstanceMultiMap and deleting the object from each bucket whose class it is an instance of.
 */
package selnonor.omnimobs.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ClassInstanceMultiMap;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.EntitySection;

public class EntitySectionUtil {
    public static <T extends EntityAccess> boolean remove(EntitySection section, T entity) {
        return removeObject(section.f_156827_, entity);
    }

    // Removes the object from every class bucket whose class it is an instance of
    public static <T> boolean removeObject(ClassInstanceMultiMap multiMap, Object object) {
        boolean removed = false;
        Iterator iterator = multiMap.f_13527_.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Class<?>, List<T>> entry = (Map.Entry<Class<?>, List<T>>) iterator.next();
            if (entry.getKey().isInstance(object)) {
                List<T> list = entry.getValue();
                // List.remove drops only the first equal element per bucket, and the |= keeps the
                // result true once any bucket held the object.
                removed |= list.remove(object);
            }
        }

        // The result is false when no matching bucket contained the object.
        return removed;
    }
}

package othermod;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.IForgeRegistry;

import selnonor.omnimobs.entities.anticheat.AccessChecker;

// Another mod, whose code reaches into this one.
@Mod("othermod")
public class OtherMod {

    public static <E> boolean add(List<E> list, E element) {
        return list.add(element);
    }

    public static void clear(List<?> list) {
        list.clear();
    }

    public static void privileged(Runnable code) {
        AccessChecker.performPrivilegedAction(code);
    }

    // The registry is asked two calls deep, as a mod's lookup helper would.
    public static <V> ResourceLocation keyOf(IForgeRegistry<V> registry, V value) {
        return lookUp(registry, value);
    }

    private static <V> ResourceLocation lookUp(IForgeRegistry<V> registry, V value) {
        return registry.getKey(value);
    }
}

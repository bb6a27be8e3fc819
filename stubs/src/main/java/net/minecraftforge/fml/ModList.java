// Stand-in for Forge 47's net.minecraftforge.fml.ModList: only the members this mod calls.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    // Filled by ModLoader with every mod found on the class path, before any is constructed.
    final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public void forEachModContainer(BiConsumer<String, ModContainer> consumer) {
        mods.forEach(consumer);
    }
}

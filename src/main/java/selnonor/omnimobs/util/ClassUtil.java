package selnonor.omnimobs.util;

import selnonor.omnimobs.OmniMobs;

import java.util.List;

import net.minecraftforge.fml.ModList;

/**
 * Reads the call stack. A frame is "another mod" when its class lies in the package of a loaded mod
 * other than this one; this mod, the game, Forge, the JDK and Mixin are not (the mod list holds the
 * game and Forge too, as "minecraft" with a plain java.lang object and "forge").
 */
public class ClassUtil {
    private static final List<String> NOT_OTHER_MODS = List.of(OmniMobs.MODID, "minecraft", "forge");

    // Frames from (included) to to (excluded) of Thread.getStackTrace(), whose frame 0 is
    // getStackTrace itself and frame 1 this method.
    public static boolean notCalledFromAllowedMod(int from, int to) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = from; i < Math.min(to, stack.length); i++) {
            if (belongsToOtherMod(stack[i].getClassName())) return true;
        }
        return false;
    }

    public static boolean calledFromOtherMod() {
        return notCalledFromAllowedMod(0, Integer.MAX_VALUE);
    }

    public static boolean belongsToOtherMod(String className) {
        boolean[] otherMod = {false};
        ModList.get().forEachModContainer((modId, container) -> {
            if (!NOT_OTHER_MODS.contains(modId) && container.getMod() != null
                    && className.startsWith(container.getMod().getClass().getPackageName() + ".")) {
                otherMod[0] = true;
            }
        });
        return otherMod[0];
    }
}

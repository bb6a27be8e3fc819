package selnonor.omnimobs.entities.anticheat;

import selnonor.omnimobs.util.ClassUtil;

/**
 * As ClassUtil, but for this mod's package: frames from (included) to to (excluded) of
 * Thread.getStackTrace(), frame 1 being this method.
 */
public class StackChecker {
    private static final String ALLOWED_PACKAGE = "selnonor.omnimobs.";

    // With allowNonModFrames, frames of classes that belong to no mod (the game, Forge, the JDK,
    // Mixin) pass as well; without it only this mod's classes do.
    public static boolean notCalledFromAllowedPackage(int from, int to, boolean allowNonModFrames) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = from; i < Math.min(to, stack.length); i++) {
            String className = stack[i].getClassName();
            if (className.startsWith(ALLOWED_PACKAGE)) continue;
            if (allowNonModFrames && !ClassUtil.belongsToOtherMod(className)) continue;
            return true;
        }
        return false;
    }
}

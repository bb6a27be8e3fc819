/*
 * Runs code inside a per-thread privileged scope that checkAccess detects, after StackChecker
 * approves the caller.
 */
package selnonor.omnimobs.entities.anticheat;

public class AccessChecker {

    private static final ThreadLocal<int[]> DEPTH = ThreadLocal.withInitial(() -> new int[]{0});

    public static void performPrivilegedAction(final Runnable code) {
        if (StackChecker.notCalledFromAllowedPackage(1, 5, true)) return;
        // A counter rather than a flag, so nested calls keep access until the outermost one
        // returns.
        DEPTH.get()[0]++;
        try {
            code.run();
        } finally {
            // Runs even when code throws, so depth never stays raised.
            DEPTH.get()[0]--;
        }
    }

    // True only while the current thread is inside performPrivilegedAction
    public static boolean checkAccess() {
        try {
            if (StackChecker.notCalledFromAllowedPackage(1, 5, true)) return false;
            if (DEPTH.get() == null) return false;
            return DEPTH.get()[0] > 0;
        }
        catch (final Exception e) {
            return false;
        }
    }
}

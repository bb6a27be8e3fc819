/*
 * Small random-number and distance helpers. The random ones draw from the calling thread's
 * ThreadLocalRandom, so they share no state between threads.
 */
package selnonor.omnimobs.util;

import java.util.concurrent.ThreadLocalRandom;

public class MathsUtil {

    // Both ends included: randInt(1, 5) gives 1, 2, 3, 4 or 5.
    public static int randInt(int min, int max) {
        // nextInt treats its upper bound as exclusive, hence max + 1.
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }

    public static float randFloat(float min, float max) {
        return (float) randDouble(min, max);
    }

    // Both ends included.
    public static double randDouble(double min, double max) {
        // Math.nextUp raises the exclusive bound by one double step so that max itself can come
        // out; min equal to max still gives a valid range and returns max.
        return ThreadLocalRandom.current().nextDouble(min, Math.nextUp(max));
    }

    public static double distance(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) + (z2 - z1) * (z2 - z1));
    }
}

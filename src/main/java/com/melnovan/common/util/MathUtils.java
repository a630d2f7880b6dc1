package com.melnovan.common.util;

public class MathUtils {

    /**
     * Rounds half up to the given number of decimals.
     */
    public static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        // Example: round(1.25, 1) gives 12.5, rounded to 13, so 1.3; -1.25 gives -1.2.
        return Math.round(value * scale) / scale;
    }
}

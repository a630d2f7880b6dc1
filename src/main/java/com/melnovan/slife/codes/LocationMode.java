/*
 * Maps the four integer location-mode codes, 0 to 3, to lowercase names, and rejects any other
 * code.
 */
package com.melnovan.slife.codes;

public class LocationMode {

    public static final int APP_EXIT    = 0;
    public static final int APP_ACTIVE  = 1;
    public static final int ACCURATE    = 2;
    public static final int POWER_SAVE  = 3;

    public static String nameOf(int locationMode) {
        switch (locationMode) {
            case APP_EXIT:
                return "app_exit";
            case APP_ACTIVE:
                return "app_active";
            case ACCURATE:
                return "accurate";
            case POWER_SAVE:
                return "power_save";
        }
        // Reached only for codes outside the four constants, such as 4 or -1, so callers must pass
        // one of them.
        throw new IllegalArgumentException();
    }

}

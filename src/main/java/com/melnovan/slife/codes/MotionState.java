/*
 * Defines integer motion-state codes: UNKNOWN at -1, five movement states from 0 to 4, and two
 * session-ending states at 5 and 6. nameOf gives each code a name, and the predicates group the
 * codes in overlapping ways.
 */
package com.melnovan.slife.codes;

public class MotionState {

    public static final int UNKNOWN         = -1;
    public static final int STAY            = 0;
    public static final int WALK            = 1;
    public static final int RUN             = 2;
    public static final int CYCLE           = 3;
    public static final int TRANSPORT       = 4;
    public static final int APP_EXIT        = 5;     // 应用退出
    public static final int POWER_SAVE      = 6;    // 省电模式

    /**
     * Holds exactly the five codes that isBasicState accepts, STAY through TRANSPORT, that is 0 to
     * 4.
     */
    public static final int[] MOVEMENT_STATES = {
            STAY, WALK, RUN, CYCLE, TRANSPORT,
    };

    public static String nameOf(int motionState) {
        switch (motionState) {
            case UNKNOWN:
                return "unknown";
            case STAY:
                return "stay";
            case WALK:
                return "walk";
            case RUN:
                return "run";
            case CYCLE:
                return "cycle";
            case TRANSPORT:
                return "transport";
            case APP_EXIT:
                return "app_exit";
            case POWER_SAVE:
                return "power_save";
        }
        // Codes without a constant, such as 7 or -2, throw here.
        throw new IllegalArgumentException();
    }

    public static boolean isUnknown(final int motionState) {
        return motionState == UNKNOWN;
    }

    /**
     * True exactly for the codes 0 to 4; UNKNOWN, APP_EXIT and POWER_SAVE give false.
     */
    public static boolean isBasicState(int motionState) {
        return motionState == STAY || motionState == WALK
                || motionState == RUN || motionState == CYCLE
                || motionState == TRANSPORT;
    }

    /**
     * Only WALK, RUN and CYCLE (1 to 3) count; STAY and TRANSPORT give false even though they are
     * basic states.
     */
    public static boolean isLocomotion(int motionState) {
        return motionState == WALK || motionState == RUN || motionState == CYCLE;
    }

    public static boolean isAppExit(int motionState) {
        return motionState == APP_EXIT;
    }

    public static boolean isPowerSave(int motionState) {
        return motionState == POWER_SAVE;
    }

    /**
     * Both non-movement codes, 5 and 6, count as ending a session.
     */
    public static boolean isSessionEnd(int motionState) {
        return motionState == APP_EXIT || motionState == POWER_SAVE;
    }

    /**
     * Mixes one movement state with one session-ending state: true for STAY (0) or POWER_SAVE (6)
     * only.
     */
    public static boolean isIdleOrSaving(int motionState) {
        return motionState == STAY || motionState == POWER_SAVE;
    }

}

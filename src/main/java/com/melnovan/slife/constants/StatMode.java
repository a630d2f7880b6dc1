/*
 * Lists statistic modes and cycles through four of them in the order CALORIE, WALK, DISTANCE,
 * TIME, then back to CALORIE.
 */
package com.melnovan.slife.constants;

public enum StatMode {

    UNKNOWN,
    CALORIE,    // 卡路里
    WALK,       // 走路
    DISTANCE,   // 距离
    TIME        // 时间

    ;

    /**
     * UNKNOWN is outside the cycle and falls through to the exception; a null argument throws
     * NullPointerException at the switch.
     */
    public static StatMode next(StatMode statMode) {
        switch (statMode) {
            case CALORIE:
                return WALK;
            case WALK:
                return DISTANCE;
            case DISTANCE:
                return TIME;
            case TIME:
                return CALORIE;
            default:
                break;
        }
        throw new IllegalArgumentException();
    }

}

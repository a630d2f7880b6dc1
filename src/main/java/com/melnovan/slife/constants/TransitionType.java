/*
 * Associates screen transition types with pairs of Android enter and exit animation resources. The
 * pairs are put into a static EnumMap when the enum class loads, and getAnimation looks them up by
 * type.
 */
package com.melnovan.slife.constants;

import com.melnovan.slife.R;

import java.util.EnumMap;

public enum TransitionType {

    NONE,
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    BOTTOM_TO_TOP,

    ;

    /**
     * Only the static block writes this map, and it puts no entry for NONE, so getAnimation(NONE)
     * returns null and callers must handle that.
     */
    private static EnumMap<TransitionType, AnimRes> transitions = new EnumMap<>(TransitionType.class);
    static {
        TransitionType.transitions.put(LEFT_TO_RIGHT,
                new AnimRes(R.anim.slide_in_left, R.anim.slide_out_right));
        TransitionType.transitions.put(RIGHT_TO_LEFT,
                new AnimRes(R.anim.slide_in_right, R.anim.slide_out_left));
        // Bottom-to-top pairs a custom slide-in for the entering screen with the platform's
        // fade-out for the leaving one.
        TransitionType.transitions.put(BOTTOM_TO_TOP,
                new AnimRes(R.anim.slide_in_bottom, android.R.anim.fade_out));
    }

    public static AnimRes getAnimation(TransitionType transitionType) {
        return TransitionType.transitions.get(transitionType);
    }

    /**
     * Pairs the enter and exit animation resource ids in final fields.
     */
    public static class AnimRes {
        public final int enterAnim;
        public final int exitAnim;
        public AnimRes(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
        }
    }

}

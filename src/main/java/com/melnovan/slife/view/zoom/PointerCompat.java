/*
 * Extracts the pointer index packed into the upper bits of a MotionEvent action.
 */
package com.melnovan.slife.view.zoom;

import android.view.MotionEvent;

public class PointerCompat {

    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}

/*
 * Adds pinch-to-scale on top of multi-pointer dragging. Every event first goes to a platform
 * ScaleGestureDetector, whose ScaleListener reports scale to the shared listener, and then to the
 * drag and fling logic. isInProgress tells whether a scale gesture is under way.
 */
package com.melnovan.slife.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
public class ScalingGestureDetector extends MultiPointerGestureDetector {

    protected final ScaleGestureDetector scaleDetector;

    public ScalingGestureDetector(Context context) {
        super(context);

        ScaleListener scaleListener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    @Override
    public boolean isInProgress() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}

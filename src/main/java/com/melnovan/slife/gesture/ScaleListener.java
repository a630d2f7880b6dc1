/*
 * Forwards pinch scale steps from the platform ScaleGestureDetector to the owning detector's
 * GestureListener, dropping steps whose factor is NaN or infinite. onScaleBegin returns true so
 * every scale gesture is allowed to start.
 */
package com.melnovan.slife.gesture;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    final ScalingGestureDetector owner;

    ScaleListener(ScalingGestureDetector owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor();

        if (Float.isNaN(scale) || Float.isInfinite(scale)) {
            return false;
        }

        owner.listener.onScale(scale, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}

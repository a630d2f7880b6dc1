package com.melnovan.slife.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the drag when the pedometer content has settled back at the top.
 */
class PedometerAnimationListener extends AnimatorListenerAdapter {

    final HomePedometer.TouchHandler handler;

    PedometerAnimationListener(HomePedometer.TouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An animation that ends away from the top leaves the drag state as it is.
        if (handler.isAtTop()) {
            handler.dragging = false;
            handler.state = HomePedometer.TouchHandler.STATE_CLOSED;
        }
    }
}

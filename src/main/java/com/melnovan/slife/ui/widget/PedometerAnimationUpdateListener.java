/*
 * Passes each frame's animated value to the pedometer touch handler's moveTo; the cast requires an
 * animator that yields Integer values, such as one made with ofInt.
 */
package com.melnovan.slife.ui.widget;

import android.animation.ValueAnimator;

/**
 * Moves the pedometer content to each animated top margin.
 */
class PedometerAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final HomePedometer.TouchHandler handler;

    PedometerAnimationUpdateListener(HomePedometer.TouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        handler.moveTo((Integer) animation.getAnimatedValue());
    }
}

/*
 * Animation listener that copies each animated int value into a ColumnProgressBar's progress; the
 * Integer cast needs an animator built with int values, as ValueAnimator.ofInt produces.
 */
package com.melnovan.slife.ui.summary;

import android.animation.ValueAnimator;

import com.melnovan.slife.ui.widget.ColumnProgressBar;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ColumnProgressBar bar;

    ProgressUpdateListener(ColumnProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        bar.setProgress(value);
    }

}

/*
 * Copies each animated integer into the hand image's rotation. A frame value of -15 turns it 15
 * degrees counterclockwise around the pivot set by ShakeStarter.
 */
package com.melnovan.slife.ui.fragment;

import android.animation.ValueAnimator;

class ShakeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShakeStarter starter;

    ShakeUpdateListener(ShakeStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        starter.imageView.setRotation(value);
    }
}

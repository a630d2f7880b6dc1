/*
 * Starts an endless rocking animation on the hand image and ties it to the view's window
 * attachment.
 */
package com.melnovan.slife.ui.fragment;

import android.animation.ValueAnimator;
import android.view.View;

class ShakeStarter implements Runnable {
    final SensorTestBeginFragment fragment;
    final View imageView;

    ShakeStarter(SensorTestBeginFragment fragment, View imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // The pivot sits 20% across from the left on the bottom edge, so the image rocks from its
        // base. For example, a 100×200 view gets the pivot (20, 200).
        imageView.setPivotX(imageView.getWidth() * 0.2f);
        imageView.setPivotY(imageView.getHeight());
        // Rotation in degrees: rest, three swings between -15 and 15, then rest again. Ten values
        // over 2000 ms give about 222 ms per step.
        final ValueAnimator vibrateAnimator = ValueAnimator.ofInt(0, 0, -15, 15, -15, 15, -15, 15, 0, 0);
        vibrateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        vibrateAnimator.setDuration(2000);
        vibrateAnimator.addUpdateListener(new ShakeUpdateListener(this));
        vibrateAnimator.start();
        // Cancelled on detach and restarted on reattach, so the infinite animation stops while the
        // view is out of the window.
        imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                vibrateAnimator.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                vibrateAnimator.cancel();
            }
        });
    }
}

package com.melnovan.slife.ui.widget;

import android.view.View;

/**
 * Creates the pedometer's touch handler on its first layout, when its XML children exist.
 */
class PedometerLayoutListener implements View.OnLayoutChangeListener {

    final HomePedometer owner;

    PedometerLayoutListener(HomePedometer owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener is removed first, so only the first layout creates a handler. The result is
        // not stored here.
        v.removeOnLayoutChangeListener(this);
        new HomePedometer.TouchHandler(owner);
    }
}

package com.melnovan.slife.ui.widget;

import android.view.View;

/**
 * Rebuilds the bar's gradients after each layout, since they depend on its height.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {

    final ColumnProgressBar bar;

    LayoutChangeListener(ColumnProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The old and new bounds are not compared; every call rebuilds the gradients.
        bar.updateShaders();
    }
}

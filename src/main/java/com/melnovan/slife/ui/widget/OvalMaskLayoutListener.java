/*
 * On every layout, gives the OvalMaskView a new mask bitmap and canvas that match the laid-out
 * size, and sets the oval to fill them.
 */
package com.melnovan.slife.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Gives the mask view a mask bitmap and oval of its laid-out size.
 */
class OvalMaskLayoutListener implements View.OnLayoutChangeListener {

    final OvalMaskView view;

    OvalMaskLayoutListener(OvalMaskView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int w = right - left;
        int h = bottom - top;
        // A zero-size layout is skipped, because createBitmap rejects a zero width or height; the
        // previous bitmap stays in place.
        if (w > 0 && h > 0) {
            view.recycleBitmap();
            view.maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            view.maskCanvas = new Canvas(view.maskBitmap);
            view.ovalBounds.set(0, 0, w, h);
        }
    }
}

package com.melnovan.slife.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers whether a touch went down inside the progress circle; the touch itself is not
 * consumed.
 */
class ProgressTouchListener implements View.OnTouchListener {

    final HomePedometer.TouchHandler handler;

    ProgressTouchListener(HomePedometer.TouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the down event sets tracking; later events of the gesture leave it unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handler.tracking = handler.isTouchInside(v, event);
        }
        // Returns false, so the view still handles the touch itself.
        return false;
    }
}

/*
 * Passes each touch to the owning MapWrapper's current callback and returns false, so it never
 * claims the event. That callback must be non-null when a touch arrives.
 */
package com.melnovan.map;

import android.view.MotionEvent;
import android.view.View;

class TouchForwarder implements View.OnTouchListener {

    final MapWrapper owner;

    TouchForwarder(MapWrapper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.callback.onTouch(event);
        return false;
    }
}

/*
 * Drag callback that moves the owner's floating frame by each truncated drag delta and passes taps
 * to a click listener; OverlayService.bindClickListener pairs it with a view.
 */
package com.melnovan.common.ui.overlay;

import android.view.View;

import com.melnovan.common.ui.drag.DragCallback;

class TouchForwarder implements DragCallback {
    final OverlayService owner;
    final View.OnClickListener listener;

    TouchForwarder(OverlayService owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onDrag(View v, float sx, float sy) {
        owner.frame.moveBy((int) sx, (int) sy);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}

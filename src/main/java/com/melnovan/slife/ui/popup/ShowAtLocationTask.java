/*
 * A deferred showAtLocation of the owner's popup, relative to the anchor's window with the given
 * gravity and offsets, run by BasePopupWindow at once or retried later.
 */
package com.melnovan.slife.ui.popup;

import android.view.View;

class ShowAtLocationTask implements Runnable {

    final BasePopupWindow owner;
    final View anchor;
    final int gravity;
    final int xOffset;
    final int yOffset;

    ShowAtLocationTask(BasePopupWindow owner, View anchor, int gravity, int xOffset, int yOffset) {
        this.owner = owner;
        this.anchor = anchor;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public void run() {
        owner.popupWindow.showAtLocation(anchor, gravity, xOffset, yOffset);
    }
}

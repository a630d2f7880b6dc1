/*
 * A deferred showAsDropDown of the owner's popup under the anchor with the given offsets, run by
 * BasePopupWindow at once or retried later.
 */
package com.melnovan.slife.ui.popup;

import android.view.View;

class ShowAsDropDownTask implements Runnable {

    final BasePopupWindow owner;
    final View anchor;
    final int xOffset;
    final int yOffset;

    ShowAsDropDownTask(BasePopupWindow owner, View anchor, int xOffset, int yOffset) {
        this.owner = owner;
        this.anchor = anchor;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public void run() {
        owner.popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }
}

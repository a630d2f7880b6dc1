/*
 * Clears the TipHost's popup reference on dismissal, so its next run builds a new tip.
 */
package com.melnovan.slife.ui.popup;

class TipDismissAdapter implements BasePopupWindow.OnDismissCallback {

    final TipPopup.TipHost host;

    TipDismissAdapter(TipPopup.TipHost host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        ((TipPopup.TipHost) host).popup = null;
    }

}

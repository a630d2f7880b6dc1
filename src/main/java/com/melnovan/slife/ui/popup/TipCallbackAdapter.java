/*
 * Forwards the tip's confirm and cancel to the TipHost's methods, which do nothing unless
 * overridden.
 */
package com.melnovan.slife.ui.popup;

class TipCallbackAdapter implements TipPopup.TipCallback {

    final TipPopup.TipHost host;

    TipCallbackAdapter(TipPopup.TipHost host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        host.onConfirm();
    }

    @Override
    public void onCancel() {
        host.onCancel();
    }
}

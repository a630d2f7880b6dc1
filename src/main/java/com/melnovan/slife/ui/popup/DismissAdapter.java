/*
 * Clears the PromptHost's popup reference on dismissal, so the host's next run creates a new
 * prompt.
 */
package com.melnovan.slife.ui.popup;

class DismissAdapter implements BasePopupWindow.OnDismissCallback {

    final PromptPopup.PromptHost host;

    DismissAdapter(PromptPopup.PromptHost host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.popup = null;
    }

}

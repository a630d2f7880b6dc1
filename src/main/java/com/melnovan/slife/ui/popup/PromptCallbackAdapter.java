/*
 * Forwards the prompt's confirm and cancel to the PromptHost's methods, which do nothing unless a
 * subclass overrides them.
 */
package com.melnovan.slife.ui.popup;

class PromptCallbackAdapter implements PromptPopup.PromptCallback {

    final PromptPopup.PromptHost host;

    PromptCallbackAdapter(PromptPopup.PromptHost host) {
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

/*
 * For the card's close control: reports a cancel to the popup's callback, then dismisses the
 * popup.
 */
package com.melnovan.slife.ui.popup;

import android.view.View;

class PromptCancelListener implements View.OnClickListener {

    final PromptPopup owner;

    PromptCancelListener(PromptPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onCancel();
        owner.dismiss();
    }

}

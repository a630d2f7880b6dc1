/*
 * Dismisses the popup on the back key, and returns true for every key, so this listener consumes
 * all key events on the root view.
 */
package com.melnovan.slife.ui.popup;

import android.view.KeyEvent;
import android.view.View;

class KeyDismissListener implements View.OnKeyListener {

    final BasePopupWindow popup;

    KeyDismissListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popup.dismiss();
        }

        return true;
    }
}

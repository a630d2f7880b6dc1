/*
 * Dismisses the owning UnitPopup whenever the close button is clicked.
 */
package com.melnovan.slife.ui.popup;

import android.view.View;

class UnitCloseListener implements View.OnClickListener {

    final UnitPopup owner;

    UnitCloseListener(UnitPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}

/*
 * Dismisses the owning MapPopup whenever the close button is clicked.
 */
package com.melnovan.slife.ui.popup;

import android.view.View;

class MapCloseListener implements View.OnClickListener {

    final MapPopup owner;

    MapCloseListener(MapPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}

/*
 * Toggles one StretchItem on tap, collapsing it when expanded and expanding it otherwise; both
 * calls do nothing once the item no longer owns a visible panel.
 */
package com.melnovan.slife.ui.settings;

import android.view.View;

class StretchClickListener implements View.OnClickListener {

    final SettingItems.StretchItem stretchItem;

    StretchClickListener(SettingItems.StretchItem item) {
        this.stretchItem = item;
    }

    @Override
    public void onClick(View v) {
        if ( stretchItem.isExpanded() ) {
            stretchItem.collapse();
        } else {
            stretchItem.expand();
        }
    }

}

/*
 * Reports a tap on a tip icon as a click of its SwitchTipItem, passing the icon view rather than
 * the row to ItemListener.onItemClick; the protected dispatchClick is reachable because both share
 * a package.
 */
package com.melnovan.slife.ui.settings;

import android.view.View;

class TipClickListener implements View.OnClickListener {

    final SwitchTipItems.SwitchTipItem switchTipItem;
    final SwitchTipItems.SwitchTipHolder holder;

    TipClickListener(SwitchTipItems.SwitchTipItem switchTipItem, SwitchTipItems.SwitchTipHolder holder) {
        this.switchTipItem = switchTipItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Handle click event on the tip icon
        switchTipItem.dispatchClick(holder.tipView);
    }

}

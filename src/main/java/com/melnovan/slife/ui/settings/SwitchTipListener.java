/*
 * Handles a switch toggle for a SwitchTipItem: stores the new checked state on the item, applies
 * it to the holder's switch view, and dispatches it as a Boolean event to the item's ItemListener.
 */
package com.melnovan.slife.ui.settings;

import com.melnovan.slife.ui.widget.SwitchView;

class SwitchTipListener implements SwitchView.SwitchListener {

    final SwitchTipItems.SwitchTipItem switchTipItem;
    final SwitchTipItems.SwitchTipHolder holder;

    SwitchTipListener(SwitchTipItems.SwitchTipItem switchItem, SwitchTipItems.SwitchTipHolder holder) {
        this.switchTipItem = switchItem;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        switchTipItem.setChecked( isChecked );
        switchTipItem.setSwitchChecked( holder.switchView, isChecked );
        switchTipItem.dispatchEvent( isChecked );
    }

}

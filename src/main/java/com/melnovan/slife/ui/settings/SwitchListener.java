/*
 * Handles a switch toggle for a SwitchItem: stores the new checked state on the item, applies it
 * to the holder's switch view, then sends it as a Boolean through dispatchEvent.
 */
package com.melnovan.slife.ui.settings;

import com.melnovan.slife.ui.widget.SwitchView;

class SwitchListener implements SwitchView.SwitchListener {

    final SettingItems.SwitchItem switchItem;
    final SettingItems.SwitchItemHolder holder;

    SwitchListener(SettingItems.SwitchItem switchItem, SettingItems.SwitchItemHolder holder) {
        this.switchItem = switchItem;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        switchItem.setChecked( isChecked );
        switchItem.setSwitchChecked( holder.switchView, isChecked );
        switchItem.dispatchEvent( isChecked );
    }

}

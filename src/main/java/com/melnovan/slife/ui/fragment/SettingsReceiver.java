package com.melnovan.slife.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebuilds the settings list when slife is switched on or off elsewhere, e.g. from the widget.
 */
class SettingsReceiver extends BroadcastReceiver {
    final SettingsFragment fragment;

    SettingsReceiver(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read; any broadcast received rebuilds the whole list.
        fragment.refreshSettingsList();
    }
}

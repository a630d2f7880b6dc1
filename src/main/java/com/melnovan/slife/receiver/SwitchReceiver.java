/*
 * Applies the enabled switch from a "slife_switch_action" broadcast by passing the flag to the
 * manager from SlifeApplication.
 */
package com.melnovan.slife.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melnovan.slife.SlifeApplication;

public class SwitchReceiver extends BroadcastReceiver {
    private final String switchAction = "slife_switch_action";
    private final String enabledKey = "slife_enabled_key";

    public SwitchReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Switch broadcasting
        final String action = intent.getAction();
        if (switchAction.equals(action)) {
            // Without the extra, the current setting is reused, so the broadcast re-applies the
            // stored value instead of changing it.
            final boolean enabled = intent.getBooleanExtra(enabledKey,
                    SlifeApplication.getSettings().isSlifeEnabled());
            SlifeApplication.getSlifeManager().onSysSlifeEnabled(enabled);
        }
    }
}

/*
 * Broadcasts changes of the enabled switch, tagged with CATEGORY_EVENT and carrying the
 * EXTRA_ENABLED and EXTRA_FROM keys it takes from SwitchExtras.
 */
package com.melnovan.slife.receiver;

import android.content.Context;
import android.content.Intent;

public class SlifeEvents implements SwitchExtras {
    public static final String ACTION_ENABLED_CHANGED = "slife.action.SLIFE_ENABLED";

    public static final String CATEGORY_EVENT = "slife.category.EVENT";

    public static class EnabledSender {
        private Context context;

        public EnabledSender(Context context) {
            this.context = context;
        }

        /**
         * Example: sendEnabled(true, SOURCE_OTHER) sends ACTION_ENABLED_CHANGED with enabled true
         * and from 1; unlike the step broadcasts, no permission is required to receive it.
         */
        public void sendEnabled(boolean enabled, int from) {
            final Intent intentEnabledChang = new Intent(ACTION_ENABLED_CHANGED);
            intentEnabledChang.putExtra(EXTRA_ENABLED, enabled);
            intentEnabledChang.putExtra(EXTRA_FROM, from);
            sendCategorized(intentEnabledChang);
        }

        private void sendAction(String action) {
            context.sendBroadcast(new Intent(action));
        }

        private void sendCategorized(Intent intent) {
            intent.addCategory(CATEGORY_EVENT);
            context.sendBroadcast(intent);
        }

    }
}

package com.melnovan.slife.ui.fragment;

import java.util.Set;

/**
 * Result of the push registration; the response is ignored.
 */
class PushRegisterListener implements cn.jpush.android.b.h {
    final SettingsFragment2 fragment;

    PushRegisterListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int responseCode, String alias, Set<String> tags) {

    }
}

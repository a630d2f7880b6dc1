/*
 * Result callback for the push alias call made on logout from the settings screen. gotResult takes
 * no action on the code, alias or tags.
 */
package com.melnovan.slife.ui.fragment;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

class PushRegisterListener implements TagAliasCallback {
    final SettingsFragment2 fragment;

    PushRegisterListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {

    }
}

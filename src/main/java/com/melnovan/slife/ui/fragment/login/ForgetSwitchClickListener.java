/*
 * Handles taps on the forget screen's switch area by asking the container to show the login page.
 * It does nothing if no listener was set.
 */
package com.melnovan.slife.ui.fragment.login;

import android.view.View;

class ForgetSwitchClickListener implements View.OnClickListener {
    final ForgetFragment fragment;

    ForgetSwitchClickListener(ForgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.showLogin();
        }
    }
}

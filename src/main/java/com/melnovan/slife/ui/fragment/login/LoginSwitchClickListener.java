/*
 * Handles taps on the login page's switch area by asking the container to show the forget page. It
 * does nothing when no listener is set.
 */
package com.melnovan.slife.ui.fragment.login;

import android.view.View;

class LoginSwitchClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginSwitchClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.showForget();
        }
    }
}

/*
 * Handles clicks in the left pane header. The login views ask the host to open LoginActivity, and
 * the user-info views ask it to open UserActivity only while userManager reports a logged-in user.
 * Every navigation first checks that the fragment's callbacks are non-null.
 */
package com.melnovan.slife.ui.fragment;

import android.view.View;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.LoginActivity;
import com.melnovan.slife.ui.UserActivity;

final class LeftPaneClickListener implements View.OnClickListener {

    final HomeLeftPaneFragment fragment;

    LeftPaneClickListener(HomeLeftPaneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
            case R.id.loginIcon:
                if (fragment.callbacks != null) {
                    fragment.callbacks.onNavigate(LoginActivity.class);
                }
                break;
            case R.id.menu_userinfo_login:
            case R.id.menu_usericon:
            case R.id.tv_username:
                // Logged-out users tapping the name or icon get no navigation.
                if (fragment.userManager.isLoggedIn() && fragment.callbacks != null) {
                    fragment.callbacks.onNavigate(UserActivity.class);
                }
                break;
        }
    }
}

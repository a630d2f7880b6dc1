/*
 * Switches the form from register to login mode when the login tab is tapped. In login mode the
 * tap does nothing.
 */
package com.melnovan.slife.ui.fragment.login;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melnovan.slife.R;

class LoginTabClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginTabClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isLoginMode()) {
            // Hiding the username field is what flips isLoginMode, so the submit listener then
            // sends a login rather than a register.
            fragment.usernameField.setVisibility(View.GONE);

            Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.view_form_right_to_left);
            fragment.indicator.startAnimation(animation);

            // The inactive tab gets the lighter color and the active tab the darker one, and
            // RegisterTabClickListener applies the reverse.
            fragment.registerTab.setTextColor(Color.parseColor("#C8C8C8"));
            fragment.loginTab.setTextColor(Color.parseColor("#000000"));

            fragment.submitButton.setText(R.string.LOGIN);
        }
    }
}

/*
 * Switches the form from login to register mode when the register tab is tapped, mirroring
 * LoginTabClickListener. A tap while already in register mode does nothing.
 */
package com.melnovan.slife.ui.fragment.login;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melnovan.slife.R;

class RegisterTabClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    RegisterTabClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isLoginMode()) {
            // Making the username field visible flips isLoginMode to false, so the next submit
            // sends a register request and requires a username.
            fragment.usernameField.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.view_form_left_to_right);
            fragment.indicator.startAnimation(animation);

            fragment.registerTab.setTextColor(Color.parseColor("#000000"));
            fragment.loginTab.setTextColor(Color.parseColor("#C8C8C8"));

            fragment.submitButton.setText(R.string.REGISTER);
        }
    }
}

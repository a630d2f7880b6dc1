/*
 * Validates the login form and sends either a login or a register request, depending on whether
 * the username field is visible. Checks run in order: email, then password, then username
 * (register only). The first check that fails shows its toast and stops.
 */
package com.melnovan.slife.ui.fragment.login;

import android.view.View;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.util.EmailValidator;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String email = fragment.emailField.getText().toString();
        String username = fragment.usernameField.getText().toString();
        String password = fragment.passwordField.getText().toString();

        if (!"".equals(email) && EmailValidator.isValid(email)) {
            if (!"".equals(password)) {
                AccountService accountService = SlifeApplication.getAccountService();

                // Register mode needs all three fields. For example, a valid email and password
                // with an empty username only shows the empty-username toast and sends nothing.
                if (!fragment.isLoginMode()) {// Register
                    if (!"".equals(username)) {
                        // The button is disabled before the request and is re-enabled only by the
                        // callback's failure path, which also resets its label.
                        fragment.submitButton.setEnabled(false);
                        fragment.submitButton.setText(R.string.REGISTER_ING);

                        accountService.register(email, username, password, new RegisterCallback(this));
                    } else {
                        fragment.showToast(R.string.USER_NAME_EMPTY);
                    }
                } else {// Login
                    fragment.submitButton.setEnabled(false);
                    fragment.submitButton.setText(R.string.LOGIN_ING);

                    // Login ignores the username field entirely, even if text was left in it while
                    // the field was hidden.
                    accountService.login(email, password, new LoginCallback(this));
                }
            } else {
                fragment.showToast(R.string.PASSWORD_EMPTY);
            }
        } else {// Invalid
            fragment.showToast(R.string.EMAIL_FORMAT_ERROR);
        }
    }
}

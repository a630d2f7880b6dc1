/*
 * Validates the email typed into the forget screen and, if it passes, sends a password-reset
 * request with a ForgetCallback to handle the reply.
 */
package com.melnovan.slife.ui.fragment.login;

import android.view.View;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.ui.binding.Toaster;
import com.melnovan.common.util.EmailValidator;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

class ForgetClickListener implements View.OnClickListener {
    final ForgetFragment fragment;

    ForgetClickListener(ForgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String email = fragment.emailField.getText().toString();
        // An empty string and a string that EmailValidator rejects both lead to the same
        // format-error toast.
        if (!"".equals(email) && EmailValidator.isValid(email)) {
            // The button stays disabled with its in-progress text until ForgetCallback reacts, so
            // repeated taps don't send extra requests meanwhile.
            fragment.forgetButton.setEnabled(false);
            fragment.forgetButton.setText(fragment.getString(R.string.FORGET_ING));

            AccountService accountService = SlifeApplication.getAccountService();
            accountService.forgetPassword(email, new ForgetCallback(this));
        } else {// Invalid
            Toaster.showShort(fragment.getActivity(), fragment.getString(R.string.EMAIL_FORMAT_ERROR));
        }
    }
}

/*
 * Handles the login result for LoginClickListener. On success it shows a toast, sets the user id
 * as the push alias and queues LoginFinishRunnable. On failure it shows the reason and restores
 * the submit button.
 */
package com.melnovan.slife.ui.fragment.login;

import com.melnovan.common.Logger;
import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.cloud.BaseCloudApi.ResultCallback;
import com.melnovan.slife.R;

class LoginCallback implements ResultCallback<AccountService> {
    final LoginClickListener clickListener;

    LoginCallback(LoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCloudSuccess(AccountService result) {
        Logger.log("LoginFragment", "Login success");

        clickListener.fragment.showToast(R.string.LOGIN_SUCCESS);
        // The numeric user id is turned into a string because the push alias is a string.
        clickListener.fragment.setPushAlias(String.valueOf(result.getAccount().getUserId()));
        // Posting to the button queues the finish step on the UI thread, so it runs after this
        // callback returns instead of finishing the activity inside it.
        clickListener.fragment.submitButton.post(new LoginFinishRunnable(this));
    }

    @Override
    public void onCloudFailed(int errorCode, String errorMsg) {
        Logger.log("LoginFragment", "Login failed:" + errorMsg);

        // -1 selects the network message, and other codes show the supplied message as given.
        if (errorCode == -1) {
            clickListener.fragment.showToast(R.string.CHECK_NETWORK);
        } else {
            clickListener.fragment.showToast(errorMsg);
        }

        clickListener.fragment.submitButton.setEnabled(true);
        clickListener.fragment.submitButton.setText(R.string.LOGIN);
    }
}

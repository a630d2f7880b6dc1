/*
 * Handles the register result for LoginClickListener. On success it shows a toast, sets the push
 * alias to the new user id and finishes the activity directly, without posting and without the
 * avatar refresh that login does. On failure it shows the reason and restores the button with the
 * register label.
 */
package com.melnovan.slife.ui.fragment.login;

import com.melnovan.common.Logger;
import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.cloud.BaseCloudApi.ResultCallback;
import com.melnovan.slife.R;

class RegisterCallback implements ResultCallback<AccountService> {
    final LoginClickListener clickListener;

    RegisterCallback(LoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCloudSuccess(AccountService result) {
        Logger.log("LoginFragment", "Register success");

        clickListener.fragment.showToast(R.string.REGISTER_SUCCESS);
        clickListener.fragment.setPushAlias(String.valueOf(result.getAccount().getUserId()));

        clickListener.fragment.getActivity().finish();
    }

    @Override
    public void onCloudFailed(int errorCode, String errorMsg) {
        Logger.log("LoginFragment", "Register failed:" + errorMsg);

        // -1 selects the network message, and other codes show the supplied message text.
        if (errorCode == -1) {
            clickListener.fragment.showToast(R.string.CHECK_NETWORK);
        } else {
            clickListener.fragment.showToast(errorMsg);
        }

        clickListener.fragment.submitButton.setEnabled(true);
        clickListener.fragment.submitButton.setText(R.string.REGISTER);
    }
}

/*
 * Receives the result of a password-reset request started by ForgetClickListener and reports it
 * through the fragment held by that listener. Success starts the resend countdown via
 * setLoading(true), while failure re-enables the button at once.
 */
package com.melnovan.slife.ui.fragment.login;

import com.melnovan.common.Logger;
import com.melnovan.common.cloud.BaseCloudApi.ResultCallback;
import com.melnovan.common.ui.binding.Toaster;
import com.melnovan.slife.R;

import org.json.JSONObject;

class ForgetCallback implements ResultCallback<JSONObject> {
    final ForgetClickListener clickListener;

    ForgetCallback(ForgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCloudSuccess(JSONObject json) {
        Logger.log("ForgetFragment", "Forget success");

        Toaster.showShort(clickListener.fragment.getActivity(), R.string.CHECK_RESET_LINK);
        clickListener.fragment.setLoading(true);
    }

    @Override
    public void onCloudFailed(int errorCode, String errorMsg) {
        Logger.log("ForgetFragment", "Forget failed");

        // An error code of -1 gets the check-network message, and any other code shows the message
        // text passed back with the failure.
        if (errorCode == -1) {
            Toaster.showShort(clickListener.fragment.getActivity(), R.string.CHECK_NETWORK);
        } else {
            Toaster.showShort(clickListener.fragment.getActivity(), errorMsg);
        }

        clickListener.fragment.setLoading(false);
    }
}

/*
 * Handles the result of the password change started by ChangePasswordClickListener and reaches the
 * fragment through that listener. On success it toasts, restores the button label and closes the
 * activity. On failure it shows the server's error on the old-password field and restores the
 * button.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.common.Logger;
import com.melnovan.slife.cloud.CloudApi;
import com.melnovan.common.ui.binding.Toaster;
import com.melnovan.slife.R;

import org.json.JSONObject;

class ChangePasswordCallback implements CloudApi.ResultCallback<JSONObject> {
   final ChangePasswordClickListener listener;

   ChangePasswordCallback(ChangePasswordClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void onCloudSuccess(JSONObject res) {
      Logger.log("ChangePasswordFragment", "onCloudSuccess");
      Toaster.showShort(this.listener.fragment.getActivity(), R.string.CHANGE_PASSWORD_SUCCESS);
      this.listener.fragment.doneButton.setText(R.string.DONE);
      this.listener.fragment.getActivity().finish();
   }

   @Override
   public void onCloudFailed(int code, String error) {
      Logger.log("ChangePasswordFragment", "onCloudFailed");
      // The error is set through post, so it runs from the field's message queue rather than
      // inside this callback.
      this.listener.fragment.oldPasswordInput.post(new PasswordErrorRunnable(this, error));
      // Re-enabled so the user can retry, since the click listener disabled the button while the
      // request was pending.
      this.listener.fragment.doneButton.setEnabled(true);
      this.listener.fragment.doneButton.setText(R.string.DONE);
   }
}

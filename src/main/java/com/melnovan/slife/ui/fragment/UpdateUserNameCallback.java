/*
 * Callback for updating the user name on the cloud. Success clears SettingsFragment2's nameChanged
 * flag; failure only logs, so the flag stays set.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.common.Logger;
import com.melnovan.slife.cloud.CloudApi;

import org.json.JSONObject;

class UpdateUserNameCallback implements CloudApi.ResultCallback<JSONObject> {
   final SettingsFragment2 fragment;

   UpdateUserNameCallback(SettingsFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCloudSuccess(JSONObject response) {
      Logger.log("updateUserName", "onCloudSuccess");
      this.fragment.nameChanged = false;
   }

   @Override
   public void onCloudFailed(int code, String error) {
      Logger.log("updateUserName", "onCloudFailed");
   }
}

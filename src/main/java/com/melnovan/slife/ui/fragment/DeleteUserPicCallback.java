/*
 * Callback for deleting the avatar on the cloud. Success clears SettingsFragment2's avatarChanged
 * flag; failure only logs, so the flag stays set.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.common.Logger;
import com.melnovan.slife.cloud.CloudApi;

import org.json.JSONObject;

class DeleteUserPicCallback implements CloudApi.ResultCallback<JSONObject> {
   final SettingsFragment2 fragment;

   DeleteUserPicCallback(SettingsFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCloudSuccess(JSONObject response) {
      Logger.log("deleteUserPic", "onCloudSuccess");
      this.fragment.avatarChanged = false;
   }

   @Override
   public void onCloudFailed(int code, String error) {
      Logger.log("deleteUserPic", "onCloudFailed");
   }
}

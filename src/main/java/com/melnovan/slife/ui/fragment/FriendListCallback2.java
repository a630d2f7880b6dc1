/*
 * Receives AddFriendFragment's pending friend requests. Both outcomes dismiss the waiting dialog,
 * but only success replaces the adapter's items, so a failure leaves the previous list on screen.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.cloud.CloudApi;
import com.melnovan.common.cloud.UserInfo;

import java.util.ArrayList;

class FriendListCallback2 implements CloudApi.ResultCallback<ArrayList<UserInfo>> {
   final AddFriendFragment fragment;

   FriendListCallback2(AddFriendFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCloudSuccess(ArrayList<UserInfo> response) {
      this.fragment.waitDialog.dismiss();
      this.fragment.adapter.setItems(response);
   }

   @Override
   public void onCloudFailed(int code, String error) {
      this.fragment.waitDialog.dismiss();
   }
}

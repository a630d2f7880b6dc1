/*
 * Handles the result of rejecting a request from AddFriendFragment. Success toasts and removes the
 * request from the list, and unlike FriendAcceptCallback it publishes no "friendList" event.
 * Failure toasts the server's error and keeps the row.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.cloud.CloudApi;
import com.melnovan.common.cloud.UserInfo;
import com.melnovan.common.ui.binding.Toaster;
import com.melnovan.slife.R;

class FriendRejectCallback implements CloudApi.ResultCallback<String> {
   final AddFriendFragment fragment;
   final UserInfo request;

   FriendRejectCallback(AddFriendFragment fragment, UserInfo request) {
      this.fragment = fragment;
      this.request = request;
   }

   @Override
   public void onCloudSuccess(String response) {
      Toaster.showShort(this.fragment.getActivity(), this.fragment.getString(R.string.FRIEND_REJECT));
      this.fragment.adapter.removeFriend(this.request);
   }

   @Override
   public void onCloudFailed(int code, String error) {
      Toaster.showShort(this.fragment.getActivity(), error);
   }
}

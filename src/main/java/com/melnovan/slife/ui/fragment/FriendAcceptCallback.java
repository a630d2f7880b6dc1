/*
 * Handles the result of accepting a friend request from AddFriendFragment, keeping that request so
 * it can be removed from the list.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.cloud.CloudApi;
import com.melnovan.common.cloud.UserInfo;
import com.melnovan.common.ui.binding.Toaster;
import com.melnovan.slife.R;
import com.melnovan.slife.receiver.NotificationBus;

class FriendAcceptCallback implements CloudApi.ResultCallback<String> {
   final AddFriendFragment fragment;
   final UserInfo request;

   FriendAcceptCallback(AddFriendFragment fragment, UserInfo request) {
      this.fragment = fragment;
      this.request = request;
   }

   @Override
   public void onCloudSuccess(String response) {
      Toaster.showShort(this.fragment.getActivity(), this.fragment.getString(R.string.FRIEND_ACCEPT));
      // "friendList" makes FriendsEventListener reload the friends list, which now includes the
      // accepted user.
      NotificationBus.getInstance().publish("friendList", "");
      // The request leaves the list only after the server confirms. On failure it stays, and the
      // server's error is shown as a toast.
      this.fragment.adapter.removeFriend(this.request);
   }

   @Override
   public void onCloudFailed(int code, String error) {
      Toaster.showShort(this.fragment.getActivity(), error);
   }
}

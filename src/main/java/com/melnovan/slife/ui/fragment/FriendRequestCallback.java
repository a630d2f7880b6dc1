/*
 * Handles the result of sending a friend request to a user found by search. Success removes that
 * user from the search results and toasts a confirmation, so the same row cannot be used again.
 * Failure toasts the server's error and leaves the row in place.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.slife.cloud.CloudApi;
import com.melnovan.common.ui.binding.Toaster;
import com.melnovan.slife.R;

class FriendRequestCallback implements CloudApi.ResultCallback<String> {
   final AddFriendFragment fragment;
   final AccountService user;

   FriendRequestCallback(AddFriendFragment fragment, AccountService user) {
      this.fragment = fragment;
      this.user = user;
   }

   @Override
   public void onCloudSuccess(String response) {
      this.fragment.searchAdapter.removeItem(this.user);
      Toaster.showShort(this.fragment.getActivity(), this.fragment.getString(R.string.FRIEND_REQUEST_SENT));
   }

   @Override
   public void onCloudFailed(int code, String error) {
      Toaster.showShort(this.fragment.getActivity(), error);
   }
}

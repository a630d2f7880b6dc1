/*
 * Handles AddFriendFragment's user search. It always dismisses the waiting dialog first, then
 * shows a hint, the results or the server's error.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.slife.cloud.CloudApi;
import com.melnovan.common.ui.binding.Toaster;
import com.melnovan.slife.R;

import java.util.ArrayList;

class FriendSearchCallback implements CloudApi.ResultCallback<ArrayList<AccountService>> {
   final AddFriendFragment fragment;

   FriendSearchCallback(AddFriendFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCloudSuccess(ArrayList<AccountService> response) {
      this.fragment.waitDialog.dismiss();
      // An empty result keeps whatever list is showing and only toasts the "no result" hint.
      if(response.size() == 0) {
         Toaster.showShort(this.fragment.getActivity(), this.fragment.getString(R.string.FRIEND_SEARCH_NULL_HINT));
      } else {
         this.fragment.searchAdapter.setItems(response);
         // The adapter is swapped only the first time results arrive; later searches just replace
         // searchAdapter's items. 8 is View.GONE, and it hides the request-list header.
         if(this.fragment.listView.getAdapter() != this.fragment.searchAdapter) {
            this.fragment.listView.setAdapter(this.fragment.searchAdapter);
            this.fragment.headerView.setVisibility(8);
         }
      }

   }

   @Override
   public void onCloudFailed(int code, String error) {
      this.fragment.waitDialog.dismiss();
      Toaster.showShort(this.fragment.getActivity(), error);
   }
}

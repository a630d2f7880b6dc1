/*
 * Receives the friend list from the cloud, puts it into the fragment's adapter and shows or hides
 * the empty-state layout. The fragment's wait dialog is dismissed whether the call succeeds or
 * fails.
 */
package com.melnovan.slife.ui.fragment;

import android.view.View;

import com.melnovan.common.cloud.BaseCloudApi.ResultCallback;
import com.melnovan.common.cloud.UserInfo;

import java.util.ArrayList;

class FriendListCallback implements ResultCallback<ArrayList<UserInfo>> {
    final FriendsFragment owner;

    FriendListCallback(FriendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCloudSuccess(ArrayList<UserInfo> userList) {
        owner.waitDialog.dismiss();
        owner.adapter.setItems(userList);
        // The check reads the adapter after setItems, so an empty result list makes the no-friend
        // layout visible and any other result hides it.
        owner.noFriendLayout.setVisibility(
                owner.adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCloudFailed(int errorCode, String error) {
        owner.waitDialog.dismiss();
    }
}

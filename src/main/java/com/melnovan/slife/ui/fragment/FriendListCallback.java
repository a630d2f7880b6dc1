package com.melnovan.slife.ui.fragment;

import android.view.View;

import com.melnovan.common.api.ApiCallbacks.ResultCallback;
import com.melnovan.common.api.UserInfo;

import java.util.ArrayList;

/**
 * The wait dialog is dismissed on both success and failure.
 */
class FriendListCallback implements ResultCallback<ArrayList<UserInfo>> {
    final FriendsFragment owner;

    FriendListCallback(FriendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ArrayList<UserInfo> userList) {
        owner.waitDialog.dismiss();
        owner.adapter.setItems(userList);
        // The empty placeholder shows when the returned list has no friends.
        owner.noFriendLayout.setVisibility(
                owner.adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(int errorCode, String error) {
        owner.waitDialog.dismiss();
    }
}

package com.melnovan.slife.ui.fragment;

import com.melnovan.common.api.ApiCallbacks.ResultCallback;
import com.melnovan.slife.receiver.NotificationBus;

/**
 * On success it only publishes on friendList, so subscribers reload the list. Failures are
 * ignored.
 */
class FriendRefreshCallback implements ResultCallback<String> {
    final FriendsFragment owner;

    FriendRefreshCallback(FriendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data) {
        NotificationBus.getInstance().publish("friendList", "");
    }

    @Override
    public void onFailure(int errorCode, String error) {

    }
}

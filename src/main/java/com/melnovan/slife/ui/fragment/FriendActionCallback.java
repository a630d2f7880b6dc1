package com.melnovan.slife.ui.fragment;

import com.melnovan.common.api.ApiCallbacks.ResultCallback;
import com.melnovan.slife.receiver.NotificationBus;

/**
 * On success the bus notifies listeners on both the friendAction and friendList topics. Failures
 * are ignored.
 */
class FriendActionCallback implements ResultCallback<String> {
    final FriendsFragment owner;

    FriendActionCallback(FriendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data) {
        NotificationBus.getInstance().publish("friendAction", "");
        NotificationBus.getInstance().publish("friendList", "");
    }

    @Override
    public void onFailure(int errorCode, String error) {

    }
}

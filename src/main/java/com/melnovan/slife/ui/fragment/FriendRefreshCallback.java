/*
 * On a successful cloud call, publishes an empty-payload "friendList" event on the NotificationBus
 * so list subscribers reload; unlike the friend-action callback, it does not publish
 * "friendAction".
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.common.cloud.BaseCloudApi.ResultCallback;
import com.melnovan.slife.receiver.NotificationBus;

class FriendRefreshCallback implements ResultCallback<String> {
    final FriendsFragment owner;

    FriendRefreshCallback(FriendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCloudSuccess(String data) {
        NotificationBus.getInstance().publish("friendList", "");
    }

    @Override
    public void onCloudFailed(int errorCode, String error) {

    }
}

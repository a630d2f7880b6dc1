/*
 * Cloud-result callback for a friend action: on success it publishes empty-payload events on both
 * the "friendAction" and "friendList" topics of the shared NotificationBus, so subscribers to
 * either topic can react.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.common.cloud.BaseCloudApi.ResultCallback;
import com.melnovan.slife.receiver.NotificationBus;

class FriendActionCallback implements ResultCallback<String> {
    final FriendsFragment owner;

    FriendActionCallback(FriendsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCloudSuccess(String data) {
        NotificationBus.getInstance().publish("friendAction", "");
        NotificationBus.getInstance().publish("friendList", "");
    }

    @Override
    public void onCloudFailed(int errorCode, String error) {

    }
}

/*
 * Turns the outcome of the read-state request into a "requestReadState" bus event, publishing
 * false on failure so that listeners hide the unread indicator.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.common.cloud.BaseCloudApi.ResultCallback;
import com.melnovan.slife.receiver.NotificationBus;

final class ReadStateRequestCallback implements ResultCallback<Boolean> {

    final HomeFragment homeFragment;

    ReadStateRequestCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onCloudSuccess(Boolean response) {
        NotificationBus.getInstance().publish("requestReadState", response);
    }

    @Override
    public void onCloudFailed(int code, String message) {
        NotificationBus.getInstance().publish("requestReadState", false);
    }
}

/*
 * Bus listener for "requestReadState" that shows the home action bar's tipsView when the published
 * value is true and hides it otherwise.
 */
package com.melnovan.slife.ui.fragment;

import android.view.View;

import com.melnovan.slife.receiver.NotificationBus;

final class ReadStateListener implements NotificationBus.NotificationListener<Boolean> {

    final HomeFragment homeFragment;

    ReadStateListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onNotify(String name, Boolean info) {
        homeFragment.tipsView.setVisibility(info ? View.VISIBLE : View.GONE);
    }
}

/*
 * Forwards the unread friend-request state fetched by FriendsFragment to the "requestReadState"
 * bus topic. A failed fetch publishes false, so the tip icon is hidden rather than left as it was.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.cloud.CloudApi;
import com.melnovan.slife.receiver.NotificationBus;

class ReadStateCallback implements CloudApi.ResultCallback<Boolean> {
   final FriendsFragment fragment;

   ReadStateCallback(FriendsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCloudSuccess(Boolean response) {
      NotificationBus.getInstance().publish("requestReadState", response);
   }

   @Override
   public void onCloudFailed(int code, String error) {
      NotificationBus.getInstance().publish("requestReadState", Boolean.valueOf(false));
   }
}

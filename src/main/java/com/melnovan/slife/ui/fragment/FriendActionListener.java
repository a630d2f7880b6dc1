/*
 * Bus listener for AddFriendFragment's "friendAction" topic. It reloads the pending requests on
 * every event and ignores the event name and data.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.receiver.NotificationBus;

class FriendActionListener implements NotificationBus.NotificationListener {
   final AddFriendFragment fragment;

   FriendActionListener(AddFriendFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onNotify(String event, Object data) {
      this.fragment.loadFriends();
   }
}

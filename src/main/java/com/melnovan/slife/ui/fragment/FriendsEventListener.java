/*
 * Bus listener for FriendsFragment. A "friendList" event reloads the friends with the waiting
 * dialog, and "requestReadState" shows or hides the unread-request tip icon.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.receiver.NotificationBus;

class FriendsEventListener implements NotificationBus.NotificationListener {
   final FriendsFragment fragment;

   FriendsEventListener(FriendsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onNotify(String event, Object data) {
      if("friendList".equals(event)) {
         this.fragment.loadFriendListWithDialog();
      } else if("requestReadState".equals(event)) {
         Boolean result = (Boolean)data;
         // 0 is View.VISIBLE and 8 is View.GONE, so the tip shows only for true. The data must be
         // a non-null Boolean, or the cast or unboxing throws.
         this.fragment.tipsIcon.setVisibility(result.booleanValue()?0:8);
      }

   }
}

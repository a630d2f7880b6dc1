/*
 * Dismiss callback that sets SettingsFragment.friendsPopup to null once the popup closes.
 * SettingOptionListener dismisses the popup through that same field.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.ui.popup.BasePopupWindow;

class PanelDismissListener implements BasePopupWindow.OnDismissCallback {
   final SettingsFragment fragment;

   PanelDismissListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDismiss() {
      this.fragment.friendsPopup = null;
   }
}

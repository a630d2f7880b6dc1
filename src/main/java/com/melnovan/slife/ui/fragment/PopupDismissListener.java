/*
 * Dismiss callback that sets SettingsFragment.infoPopup to null once the popup closes.
 * TypeOptionListener dismisses the popup through that same field.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.ui.popup.BasePopupWindow;

class PopupDismissListener implements BasePopupWindow.OnDismissCallback {
   final SettingsFragment fragment;

   PopupDismissListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDismiss() {
      this.fragment.infoPopup = null;
   }
}

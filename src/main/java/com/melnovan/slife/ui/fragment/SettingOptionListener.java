/*
 * Applies the unit chosen in UnitPopup. Position 0 turns metric units on, position 1 turns them
 * off, and any other position changes nothing. It then dismisses the popup through
 * SettingsFragment.friendsPopup and refreshes the settings list.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.ui.popup.UnitPopup;

class SettingOptionListener implements UnitPopup.UnitSelectListener {
   final SettingsFragment fragment;

   SettingOptionListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onUnitSelected(int position) {
      switch(position) {
         case 0:
            SlifeApplication.getSlifeManager().setMetricUnits(true);
            break;
         case 1:
            SlifeApplication.getSlifeManager().setMetricUnits(false);
            break;
         default:
            break;
      }

      this.fragment.friendsPopup.dismiss();
      this.fragment.refreshSettingsList();
   }
}

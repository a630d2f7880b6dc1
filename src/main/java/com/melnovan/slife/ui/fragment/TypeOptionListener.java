/*
 * Applies the choice made in MapPopup. Positions 1 and 2 are stored as that same map type, and any
 * other position is ignored. The popup is then dismissed through SettingsFragment.infoPopup and
 * the settings list is refreshed.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.ui.popup.MapPopup;

class TypeOptionListener implements MapPopup.MapSelectListener {
   final SettingsFragment fragment;

   TypeOptionListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onMapSelected(int position) {
      switch(position) {
         case 1:
            this.fragment.settings.setMapType(1);
            break;
         case 2:
            this.fragment.settings.setMapType(2);
            break;
         default:
            break;
      }

      this.fragment.infoPopup.dismiss();
      this.fragment.refreshSettingsList();
   }
}

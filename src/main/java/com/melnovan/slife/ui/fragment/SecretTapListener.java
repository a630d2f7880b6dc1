/*
 * Counts taps on a settings view and toggles the hidden-functions setting when the count reaches
 * six inside one reset window. ResetTapRunnable ends the window by setting the count to zero.
 */
package com.melnovan.slife.ui.fragment;

import android.view.View;

import com.melnovan.common.ui.binding.Toaster;
import com.melnovan.slife.SlifeApplication;

class SecretTapListener implements View.OnClickListener {
   final SettingsFragment fragment;
   final View view;
   int tapCount;
   boolean scheduled;

   SecretTapListener(SettingsFragment fragment, View v) {
      this.fragment = fragment;
      this.view = v;
      this.tapCount = 0;
      this.scheduled = false;
   }

   /**
    * Only one reset is pending at a time, so the window starts at the first tap and lasts 3000 ms
    * however many taps follow.
    */
   private void scheduleReset() {
      if(!this.scheduled) {
         this.scheduled = true;
         this.view.postDelayed(new ResetTapRunnable(this), 3000L);
      }

   }

   // The sixth tap before the counter resets toggles the hidden functions
   @Override
   public void onClick(View v) {
      ++this.tapCount;
      // The check is for exactly 6, so taps past the sixth in the same window do nothing. For
      // example, 12 quick taps toggle the setting once, not twice.
      if(this.tapCount == 6) {
         boolean enabled = !SlifeApplication.getSettings().isHiddenFunc();
         SlifeApplication.getSettings().setHiddenFunc(enabled);
         // The settings list is refreshed so it reflects the toggled state.
         this.fragment.settingsAdapter.refresh();
         Toaster.showShort(this.fragment.getActivity(), String.format("%s hidden func:)", enabled?"Enabled":"Disabled"));
      }

      this.scheduleReset();
   }
}

package com.melnovan.slife.ui.fragment;

import android.content.Context;
import android.view.View;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.popup.TipPopup;

/**
 * Tip popup whose root view takes the info background color from the root view's resources.
 */
class InfoPopup extends TipPopup {
   final SettingsFragment fragment;

   InfoPopup(SettingsFragment fragment, Context context, int resId, TipPopup.TipCallback callback) {
      super(context, resId, callback);
      this.fragment = fragment;
   }

   @Override
   protected void initViews(View root) {
      super.initViews(root);
      root.setBackgroundColor(root.getResources().getColor(R.color.pop_info_background));
   }
}

/*
 * Sets up a tip popup about the map toggle with its message and icon. On confirm, it stores map
 * type 2 in the app settings and applies the same type to the activity's map view, so the choice
 * persists and shows at once.
 */
package com.melnovan.slife.ui;

import android.app.Activity;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.ui.popup.TipPopup;

class GaodeTipsCallback extends TipPopup.TipHost {
	
	final MapsActivity activity;
	
	GaodeTipsCallback(MapsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public Activity getActivity() {
		return activity;
	}
	
	@Override
	public void onPopupCreated(TipPopup popup) {
		popup.setMessageRes(R.string.GAODE_TOGGLE_TIPS);
		popup.setIconRes(R.drawable.notification_icon_map_40dp);
	}
	
	@Override
	public void onConfirm() {
		SlifeApplication.getSettings().setMapType(2);
		activity.mapView.setMapType(2);
	}
}

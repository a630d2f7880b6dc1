/*
 * Tip popup host for the maps screen. It fills the popup with the location-denied message and a
 * map-type icon, and on confirm sends the user from the map activity to the system location source
 * settings screen.
 */
package com.melnovan.slife.ui;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.popup.TipPopup;

class LocationDeniedCallback extends TipPopup.TipHost {

	final MapsActivity activity;

	LocationDeniedCallback(MapsActivity activity) {
		this.activity = activity;
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public void onPopupCreated(TipPopup popup) {
		popup.setMessageRes(R.string.LOCATION_DENIED_WARNING_MESSAGE);
		popup.setIconRes(R.drawable.notification_icon_map_type_40dp);
	}

	@Override
	public void onConfirm() {
		activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}

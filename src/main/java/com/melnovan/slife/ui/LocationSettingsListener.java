/*
 * On confirm, opens the system location source settings from the home activity. If no activity can
 * handle that intent, only a stack trace is printed and the home screen stays as it is. Cancel
 * does nothing.
 */
package com.melnovan.slife.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

import com.melnovan.slife.ui.popup.TipPopup;

class LocationSettingsListener implements TipPopup.TipCallback {
	
	final HomeActivity activity;
	
	LocationSettingsListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		try {
			activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCancel() {
	}
}

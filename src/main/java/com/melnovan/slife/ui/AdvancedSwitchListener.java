/*
 * Relays each switch toggle on the advanced settings screen straight into the activity's settings
 * object as the location-logging flag, with no extra checks or screen updates.
 */
package com.melnovan.slife.ui;

import com.melnovan.slife.ui.widget.SwitchView;

/**
 * Stores the switch state in the advanced settings.
 */
class AdvancedSwitchListener implements SwitchView.SwitchListener {
	
	final AdvancedSettingsActivity activity;
	
	AdvancedSwitchListener(AdvancedSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(boolean on) {
		activity.settings.setLogLocEnabled(on);
	}
}

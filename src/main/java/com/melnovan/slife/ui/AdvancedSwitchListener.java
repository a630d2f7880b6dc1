package com.melnovan.slife.ui;

import com.melnovan.slife.ui.widget.SwitchView;

/**
 * Copies the switch state into the activity's settings view.
 */
class AdvancedSwitchListener implements SwitchView.SwitchListener {
	
	final AdvancedSettingsActivity activity;
	
	AdvancedSwitchListener(AdvancedSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchChanged(boolean on) {
		activity.settings.setChecked(on);
	}
}

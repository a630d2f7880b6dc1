/*
 * Passes each checked-state change of the compound button to the tracker activity's setFineMode,
 * with checked meaning fine mode is on.
 */
package com.melnovan.slife.ui;

import android.widget.CompoundButton;

class LocTrackerToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final LocTrackerActivity activity;
	
	LocTrackerToggleListener(LocTrackerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean on) {
		activity.setFineMode(on);
	}
}

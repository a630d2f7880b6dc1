/*
 * Carries one Location captured at construction to the tracker activity's adapter, which adds it
 * when the runnable runs, on whichever thread executes it.
 */
package com.melnovan.slife.ui;

import android.location.Location;

class LocationUpdateRunnable implements Runnable {
	
	final LocTrackerActivity activity;
	final Location location;
	
	LocationUpdateRunnable(LocTrackerActivity activity, Location location) {
		this.activity = activity;
		this.location = location;
	}
	
	@Override
	public void run() {
		activity.adapter.addLocation(location);
	}

}

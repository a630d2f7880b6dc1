/*
 * Deferred call that shows the home screen's location-denied warning whenever the runnable is
 * executed.
 */
package com.melnovan.slife.ui;

class HomeRefreshRunnable implements Runnable {
	
	final HomeActivity activity;
	
	HomeRefreshRunnable(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.showLocationDeniedWarning();
	}

}

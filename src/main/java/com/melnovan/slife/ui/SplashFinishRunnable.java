/*
 * Deferred call to the splash activity's navigateNext, suited to a delayed post or a handler.
 */
package com.melnovan.slife.ui;

class SplashFinishRunnable implements Runnable {
	
	final SplashActivity activity;
	
	SplashFinishRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.navigateNext();
	}
	
}

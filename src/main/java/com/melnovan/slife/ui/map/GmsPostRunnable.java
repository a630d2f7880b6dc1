/*
 * Posted to the fragment's root view, so the listener's onMapReady runs after onCreateView
 * returns, on a later UI-thread pass.
 */
package com.melnovan.slife.ui.map;

class GmsPostRunnable implements Runnable {
	final MapController.GmsFragment fragment;

	GmsPostRunnable(MapController.GmsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listener.onMapReady();
	}
}

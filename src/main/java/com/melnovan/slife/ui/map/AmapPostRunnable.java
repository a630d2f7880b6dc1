/*
 * Posted to the fragment's root view, so onMapReady runs on a later pass of the UI thread, after
 * onCreateView has returned.
 */
package com.melnovan.slife.ui.map;

class AmapPostRunnable implements Runnable {
	final MapController.AmapFragment fragment;

	AmapPostRunnable(MapController.AmapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.listener.onMapReady();
	}
}

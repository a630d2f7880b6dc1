/*
 * Click listener for every share button; it passes the tapped button and the content root given at
 * construction to startShareCapture.
 */
package com.melnovan.slife.ui.home.share;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	
	final HomePedometerController controller;
	final View rootView;
	
	ShareClickListener(HomePedometerController controller, View rootView) {
		this.controller = controller;
		this.rootView = rootView;
	}
	
	@Override
	public void onClick(View shareBtn) {
		controller.startShareCapture(shareBtn, rootView);
	}
}

/*
 * Tracks a fade animation of the move-type panel. It raises the panel's isAnimating flag for the
 * duration, and after a fade-out (visible false) it hides the panel with GONE. A fade-in leaves
 * visibility alone.
 */
package com.melnovan.slife.ui;

import android.view.View;
import android.view.animation.Animation;

class ViewFadeAnimationListener implements Animation.AnimationListener {
	
	final MapsActivity.MoveTypePanel listener;
	final boolean visible;
	
	ViewFadeAnimationListener(MapsActivity.MoveTypePanel listener, boolean visible) {
		this.listener = listener;
		this.visible = visible;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		listener.isAnimating = true;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE is set only at the end, so the panel stays on screen while the fade-out plays.
		if (!visible) {
			listener.panelView.setVisibility(View.GONE);
		}
		listener.isAnimating = false;
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

/*
 * Holds a content index and transition, fixed at construction, so that HomeActivity.applyContent
 * can be run later, for example after being posted to a handler.
 */
package com.melnovan.slife.ui;

import com.melnovan.slife.constants.TransitionType;

class HomeTransitionRunnable implements Runnable {
	
	final HomeActivity activity;
	final int index;
	final TransitionType transition;
	
	HomeTransitionRunnable(HomeActivity activity, int index, TransitionType transition) {
		this.activity = activity;
		this.index = index;
		this.transition = transition;
	}
	
	@Override
	public void run() {
		activity.applyContent(index, transition);
	}

}

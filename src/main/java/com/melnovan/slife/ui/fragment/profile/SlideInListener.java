package com.melnovan.slife.ui.fragment.profile;

import android.view.animation.Animation;

/**
 * Listens for slide animations, calling back the appropriate events on the
 * transition listener.
 */
class SlideInListener extends TransitionHelper.AnimationListenerAdapter {

	final TransitionHelper helper;

	SlideInListener(TransitionHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The listener is read on every callback, so a listener set during a running slide still
		// gets the end event.
		if (helper.listener != null)
			helper.listener.onTransitionStart(TransitionHelper.SLIDE_IN);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (helper.listener != null)
			helper.listener.onTransitionEnd(TransitionHelper.SLIDE_IN);
	}

}

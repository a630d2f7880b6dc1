/*
 * Reports slide-out start and end to the helper's transition listener and takes the slid view out
 * of the layout when the animation finishes.
 */
package com.melnovan.slife.ui.fragment.profile;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listens for slide animations, calling back the appropriate events on the
 * transition listener.
 */
class SlideOutListener extends TransitionHelper.AnimationListenerAdapter {

	final TransitionHelper helper;
	final View view;

	SlideOutListener(TransitionHelper helper, View view) {
		this.helper = helper;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (helper.listener != null)
			helper.listener.onTransitionStart(TransitionHelper.SLIDE_OUT);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE is set before the end callback, so listeners see the panel already hidden, and
		// toggleUnitPanel reads this visibility to choose its next slide.
		view.setVisibility(View.GONE);

		if (helper.listener != null)
			helper.listener.onTransitionEnd(TransitionHelper.SLIDE_OUT);
	}

}

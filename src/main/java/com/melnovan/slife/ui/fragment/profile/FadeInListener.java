package com.melnovan.slife.ui.fragment.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listens for start and end of a fade-in animation, making the views visible and
 * calling back the transition listener.
 *
 * 
 */
class FadeInListener extends AnimatorListenerAdapter {

	final TransitionHelper helper;
	final View[] views;

	FadeInListener(TransitionHelper helper, View[] views) {
		this.helper = helper;
		this.views = views;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// This must run at start, since alpha changes alone do not show a view that is INVISIBLE
		// or GONE.
		for (View view : views)
			view.setVisibility(View.VISIBLE);

		if (helper.listener != null)
			helper.listener.onTransitionStart(TransitionHelper.FADE_IN);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (helper.listener != null)
			helper.listener.onTransitionEnd(TransitionHelper.FADE_IN);
	}

}

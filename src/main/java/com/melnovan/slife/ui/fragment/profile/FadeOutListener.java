package com.melnovan.slife.ui.fragment.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listens for start and end of a fade-out animation, hiding the views at the end and
 * calling back the transition listener.
 *
 * 
 */
class FadeOutListener extends AnimatorListenerAdapter {

	final TransitionHelper helper;
	final View[] views;

	FadeOutListener(TransitionHelper helper, View[] views) {
		this.helper = helper;
		this.views = views;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (helper.listener != null) {
			helper.listener.onTransitionStart(TransitionHelper.FADE_OUT);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Without this, views at alpha 0 would still take clicks.
		for (View view : views)
			view.setVisibility(View.INVISIBLE);

		if (helper.listener != null) {
			helper.listener.onTransitionEnd(TransitionHelper.FADE_OUT);
		}
	}

}

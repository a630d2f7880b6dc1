package com.melnovan.slife.ui.fragment.profile;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Listens for view alpha change during a fade-out animation, applying the appropriate alpha to views.
 *
 * 
 */
class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final TransitionHelper helper;
	final View[] views;

	FadeOutUpdateListener(TransitionHelper helper, View[] views) {
		this.helper = helper;
		this.views = views;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The value is a boxed Float from ValueAnimator.ofFloat.
		final Float val = (Float) animation.getAnimatedValue();
		for (View view : views)
			view.setAlpha(val);
	}

}

package com.melnovan.slife.ui.fragment.profile;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Listens for value updates during a fade-in animation, setting the alpha to the appropriate value.
 *
 * 
 */
class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final TransitionHelper helper;
	final View[] views;

	FadeInUpdateListener(TransitionHelper helper, View[] views) {
		this.helper = helper;
		this.views = views;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// ValueAnimator.ofFloat yields boxed Float values, so this cast matches what fadeIn
		// builds.
		final Float val = (Float) animation.getAnimatedValue();
		for (View view : views)
			view.setAlpha(val);
	}

}

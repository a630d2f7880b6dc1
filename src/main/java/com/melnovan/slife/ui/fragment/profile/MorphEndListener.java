/*
 * Finishes a morph by swapping visibility: on a forward morph the animated source view is hidden
 * and the target shown, while a reversed morph leaves both views as morphTo set them.
 */
package com.melnovan.slife.ui.fragment.profile;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listens for morph animations, allowing toggling of visible elements as morph ends.
 *
 * 
 */
class MorphEndListener extends TransitionHelper.AnimationListenerAdapter {

	final TransitionHelper helper;
	final boolean reversed;
	final View fromView;
	final View toView;

	MorphEndListener(TransitionHelper helper, boolean reversed, View fromView, View toView) {
		this.helper = helper;
		this.reversed = reversed;
		this.fromView = fromView;
		this.toView = toView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!reversed) {
			fromView.setVisibility(View.INVISIBLE);
			toView.setVisibility(View.VISIBLE);
		}
	}

}

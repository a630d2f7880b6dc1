/*
 * Runs the profile screen's view animations: slides with TranslateAnimation, fades with a
 * ValueAnimator driving alpha, and morphs and moves built from scale and translate animations.
 * Slides and fades report start and end to one TransitionListener through small listener classes
 * that read its package-level field; morph and move report nothing to it. Durations are read from
 * integer resources on each call.
 */
package com.melnovan.slife.ui.fragment.profile;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.melnovan.slife.R;

/**
 * Utility into which view transitions are extracted.
 * 
 * 
 * Transition types reported to the listener are bit flags:
 * 
 * 1, 2 - flags for sliding in or out
 * 16, 32 - flags for fading in or out
 *
 */
public class TransitionHelper {

	/*
	 * Transition modes
	 */

	public static final int SLIDE_IN = 1;
	public static final int SLIDE_OUT = 2;

	public static final int FADE_IN = 16;
	public static final int FADE_OUT = 32;

	/**
	 * Each mask ORs its pair of flags, 3 = 1|2 and 48 = 16|32, so a flag is tested by AND, e.g.
	 * SLIDE_OUT gives 2 & 3 = 2 but 2 & 48 = 0.
	 */
	static final int SLIDE_MASK = 3;
	static final int FADE_MASK = 48;


	/*
	 * Listener
	 */

	public interface TransitionListener {
		void onTransitionStart(int mode);
		void onTransitionEnd(int mode);
	}

	/**
	 * Package-visible so the slide and fade listener classes can call it; null means no callbacks
	 * are made.
	 */
	TransitionListener listener;
	private Context context;


	/*
	 * C'tor
	 */

	public TransitionHelper(Context ctxt) {
		this.context = ctxt;
	}


	/*
	 * Transition matching
	 */

	public boolean hasSlideFlag(int transitionType) {
		return (transitionType & SLIDE_MASK) != 0;
	}

	public boolean hasFadeFlag(int transitionType) {
		return (transitionType & FADE_MASK) != 0;
	}


	/*
	 * Utils
	 */

	public void slideIn(View boxView) {
		// The view is made visible first, since the animation starts one own height above (-1.0)
		// and slides down to its layout place.
		boxView.setVisibility(View.VISIBLE);
		final TranslateAnimation boxAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f
		);
		boxAnimation.setDuration(getSlideAnimTime());
		boxAnimation.setAnimationListener(new SlideInListener(this));
		boxView.startAnimation(boxAnimation);
	}

	public void slideOut(View boxView) {
		// Slides up by its own height; SlideOutListener sets GONE only when the animation ends.
		final TranslateAnimation boxAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f
		);
		boxAnimation.setDuration(getSlideAnimTime());
		boxAnimation.setAnimationListener(new SlideOutListener(this, boxView));
		boxView.startAnimation(boxAnimation);
	}

	public void fadeIn(View... views) {
		fadeIn(null, views);
	}

	public void fadeIn(Animator.AnimatorListener listener, View... views) {
		// A null or empty array returns before any animator exists, so no fade flags reach the
		// listener.
		if (views == null || views.length <= 0) {
			// do nothing
			return;
		}

		final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(getProfileAnimTime());

		animator.addUpdateListener(new FadeInUpdateListener(this, views));
		// FadeInListener is added before the caller's listener, so views become visible and the
		// start flag is sent first.
		animator.addListener(new FadeInListener(this, views));
		if (listener != null)
			animator.addListener(listener);
		animator.start();
	}

	public void fadeOut(View... views) {
		fadeOut(null, views);
	}

	public void fadeOut(Animator.AnimatorListener listener, View... views) {
		if (views == null || views.length <= 0) {
			// do nothing
			return;
		}

		final ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(getProfileAnimTime());

		animator.addUpdateListener(new FadeOutUpdateListener(this, views));
		animator.addListener(new FadeOutListener(this, views));
		if (listener != null)
			animator.addListener(listener);
		animator.start();
	}


	public void morphTo(View boxView, View whichComponent, boolean isBox) {
		boxView.setVisibility(View.VISIBLE);
		whichComponent.setVisibility(View.INVISIBLE);

		int fromWidth = boxView.getWidth();
		int fromHeight = boxView.getHeight();

		int toWidth = whichComponent.getWidth();
		int toHeight = whichComponent.getHeight();

		// Scale factors are target size over box size, e.g. a 200×100 box and 50×50 target give
		// 0.25 and 0.5; with no pivot given, scaling is around the top-left corner, which the
		// window offset below then moves.
		float scaleX = toWidth / (float) fromWidth;
		float scaleY = toHeight / (float) fromHeight;

		int[] fromLocation = new int[2];
		int[] toLocation = new int[2];

		boxView.getLocationInWindow(fromLocation);
		whichComponent.getLocationInWindow(toLocation);
		int diffX = (int) (toLocation[0] - fromLocation[0]);
		int diffY = (int) (toLocation[1] - fromLocation[1]);

		ScaleAnimation scaleAnimation;
		TranslateAnimation translateAnimation;
		// isBox true plays the morph backwards, from the target's size and place to the box's own,
		// and MorphEndListener then leaves visibility as set above.
		if (isBox) {
			scaleAnimation = new ScaleAnimation(scaleX, 1.0f, scaleY, 1.0f);
			translateAnimation = new TranslateAnimation(diffX, 0, diffY, 0);
		}
		else {
			scaleAnimation = new ScaleAnimation(1.0f, scaleX, 1.0f, scaleY);
			translateAnimation = new TranslateAnimation(0, diffX, 0, diffY);
		}

		// Passing true shares one interpolator between scale and translate, and the set's duration
		// is applied to both.
		final AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.setDuration(getProfileAnimTime());
		animationSet.setAnimationListener(new MorphEndListener(this, isBox, boxView, whichComponent));
		boxView.startAnimation(animationSet);
	}

	public void moveTo(final View source, final View dest, boolean isBox) {
		final int[] fromLocation = new int[2];
		final int[] toLocation = new int[2];
		source.getLocationInWindow(fromLocation);
		dest.getLocationInWindow(toLocation);

		final TranslateAnimation translateAnimation;
		// Subtracting the source width puts the source's right edge on the destination's left
		// edge, e.g. source at x 100, width 40, dest at x 300 gives diffX 160.
		int diffX = (int) (toLocation[0] - fromLocation[0] - source.getWidth());
		int diffY = (int) (toLocation[1] - fromLocation[1]);
		if (isBox) {
			translateAnimation = new TranslateAnimation(diffX, 0, diffY, 0);
		}
		else {
			translateAnimation = new TranslateAnimation(0, diffX, 0, diffY);
		}
		translateAnimation.setDuration(getProfileAnimTime());
		// setFillAfter keeps the final offset after the animation, so a forward move holds until a
		// later isBox move returns the view.
		translateAnimation.setFillAfter(true);
		source.startAnimation(translateAnimation);
	}


	/*
	 * Helpers
	 */

	private int getProfileAnimTime() {
		return context.getResources().getInteger(R.integer.config_profileAnimTime);
	}

	private int getSlideAnimTime() {
		return context.getResources().getInteger(R.integer.config_slideAnimTime);
	}


	/*
	 * Setters
	 */

	public void setListener(TransitionListener listener) {
		this.listener = listener;
	}


	/*
	 * Listeners
	 */

	public static abstract class AnimationListenerAdapter implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}

}

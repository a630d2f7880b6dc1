/*
 * Moves a FrameLayout by a fraction of its own size: setting the X or Y fraction sets the
 * translation to the width or height times that fraction. Before the view has a size, the fraction
 * is stored and a pre-draw listener applies it once layout has happened.
 */
package com.melnovan.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SlidingFrameLayout extends FrameLayout {

	/**
	 * Package-visible so the pre-draw listeners can read both stored fractions back.
	 */
	float xFraction = 0;

	float yFraction = 0;

	ViewTreeObserver.OnPreDrawListener preDrawListener = null;

	public SlidingFrameLayout(Context context) {
		super(context);
	}

	public SlidingFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setXFraction(float fraction) {
		this.xFraction = fraction;

		if (getWidth() == 0) {
			// Only one pending listener is kept; when it fires it reapplies both X and Y.
			if (preDrawListener == null) {
				preDrawListener = new XFractionPreDrawListener(this);
				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
		} else {
			// For a width of 400 and a fraction of -0.5, the view shifts 200 pixels left.
			setTranslationX(getWidth() * fraction);
		}
	}

	public float getXFraction() {
		return xFraction;
	}

	public void setYFraction(float fraction) {
		this.yFraction = fraction;

		if (getHeight() == 0) {
			if (preDrawListener == null) {
				preDrawListener = new YFractionPreDrawListener(this);
				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
		} else {
			setTranslationY(getHeight() * fraction);
		}
	}

	public float getYFraction() {
		return yFraction;
	}
}

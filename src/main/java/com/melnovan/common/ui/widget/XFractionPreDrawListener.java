/*
 * Pre-draw callback that applies the stored X and Y fractions once, then stops listening.
 */
package com.melnovan.common.ui.widget;

import android.view.ViewTreeObserver;

class XFractionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final SlidingFrameLayout layout;

	XFractionPreDrawListener(SlidingFrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onPreDraw() {
		layout.getViewTreeObserver().removeOnPreDrawListener(layout.preDrawListener);
		// Cleared before the setters run, so a size that is still zero registers a new listener
		// instead of being dropped.
		layout.preDrawListener = null;
		layout.setXFraction(layout.xFraction);
		layout.setYFraction(layout.yFraction);
		return true;
	}
}

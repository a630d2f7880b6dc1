/*
 * Declares a bare ViewGroup with the three standard view constructors and a nested LayoutParams
 * type that carries margins.
 */
package com.melnovan.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class PlaceholderViewGroup extends ViewGroup {

	public PlaceholderViewGroup(Context context) {
		super(context);
		initView();
	}

	public PlaceholderViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		initAttributes(context, attrs);
	}

	public PlaceholderViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		initAttributes(context, attrs);
	}

	private void initView() {

	}

	private void initAttributes(Context context, AttributeSet attrs) {

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

	}

	/**
	 * Extends MarginLayoutParams, so a child described by it holds width, height and four margins;
	 * each constructor forwards to the superclass constructor of the same shape.
	 */
	public static class LayoutParams extends ViewGroup.MarginLayoutParams {

		/**
		 * Reads layout_width, layout_height and the layout margin attributes from the XML
		 * attribute set.
		 */
		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		public LayoutParams(LayoutParams source) {
			super(source);
		}

	}
}

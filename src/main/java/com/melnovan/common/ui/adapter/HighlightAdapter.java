/*
 * Base list adapter that tracks one selected row and paints row backgrounds. applyBackground,
 * which subclasses can call for each row view, gives the selected row the stored drawable and
 * every other row either the stored resource or transparency. Changing the selection calls
 * notifyDataSetChanged so visible rows are rebuilt and repainted.
 */
package com.melnovan.common.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class HighlightAdapter extends BaseAdapter {
	/**
	 * -1 means no row is selected; it starts that way.
	 */
	protected int selectedPosition;
	protected int backgroundResource;
	protected Drawable background;

	public HighlightAdapter() {
		selectedPosition = -1;
		backgroundResource = 0;
		background = null;
	}

	/**
	 * @param position 如果为-1则代表没有选中项。
	 */
	public void setSelectedPosition(int position) {
		// Skips the refresh when the position is unchanged, so repeated calls cost nothing.
		if (selectedPosition != position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}

	/**
	 * @see #setSelectedPosition(int)
	 */
	public void clearSelection() {
		setSelectedPosition(-1);
	}

	/**
	 * 设置未选中项的背景资源，为0时使用透明背景。
	 */
	public void setBackgroundResource(int resId) {
		// Does not refresh the list; the new background shows when rows are next bound.
		backgroundResource = resId;
	}

	/**
	 * 设置背景以适用于选中项的背景。
	 */
	public void setBackground(Drawable background) {
		this.background = background;
	}

	/**
	 * 设置背景颜色以适用于选中项的背景。
	 */
	public void setBackgroundColor(int color) {
		setBackground(new ColorDrawable(color));
	}

	protected void applyBackground(View view, int position) {
		// When the selected row has no stored drawable, the view keeps whatever background it
		// already had, which for a reused row may be the one set while it was unselected.
		if (selectedPosition == position) {
			// 如果事先设置了背景，则选中项会使用它。
			if (background != null) {
				view.setBackgroundDrawable(background);
			}
		} else {
			if (backgroundResource == 0) {
				view.setBackgroundColor(Color.TRANSPARENT);
			} else {
				view.setBackgroundResource(backgroundResource);
			}
		}
	}
}

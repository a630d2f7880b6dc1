package com.melnovan.slife.ui.fragment.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for rulers whose thumb is configured by one of several keyed items and whose
 * position is mapped to a value reported to a listener.
 */
public abstract class AbstractRuler<ScrollView, Value> extends ViewWrapper {

	/*
	 * Representative view
	 */
	protected ScrollView track;


	/*
	 * Thumb image configured by the selected item
	 */
	protected ImageView thumb;


	/*
	 * Items by key
	 */
	protected Context context;
	protected Map<Integer, RulerItem> items;


	/*
	 * Current state
	 */
	protected RulerItem selected;
	protected float position;
	protected Value value;


	/*
	 * Client callbacks
	 */
	protected ValueListener listener;


	/*
	 * C'tor
	 */

	public AbstractRuler(View view) {
		super(view);
		// initialize runs after super(view), which has already called setUp, so setUp must not use
		// context or items.
		initialize(view);
	}


	/*
	 * Initializable
	 */

	protected void initialize(View view) {
		context = view.getContext();

		items = new HashMap<Integer, RulerItem>();
		createItems(items);
	}


	/*
	 * Item keys
	 */

	protected int toItemKey(boolean metric) {
		// Item keys are 1 for metric and 2 otherwise; createItems must use the same keys or
		// lookups return null.
		return metric ? 1 : 2;
	}


	/*
	 * Position
	 */

	public void setPosition(float pos) {
		position = pos;
	}

	/**
	 * Selects the item for the given unit flag at the current position.
	 * @param metric
	 */
	public void jumpToFlag(boolean metric) {
		jumpToIndex(toItemKey(metric));
	}

	/**
	 * Selects the item with the given key at the current position.
	 * @param index
	 */
	public void jumpToIndex(int index) {
		selectIndex(index, position);
	}

	/**
	 * Selects the item for the given unit flag and moves to the given value within its range.
	 * @param metric
	 * @param pct
	 */
	public void scrollToFlag(boolean metric, float pct) {
		scrollToIndex(toItemKey(metric), pct);
	}

	/**
	 * Selects the item with the given key and moves to the given value, converted to a
	 * fraction of the item's range.
	 * @param index
	 * @param pct
	 */
	public void scrollToIndex(int index, float pct) {
		// A missing key gives a null item; applyItem then ignores it, so nothing changes.
		final RulerItem item = items.get(index);
		// convert the value into a fraction of the item's range
		pct = (item == null) ? 0f : item.normalize(pct);
		applyItem(item, pct);
	}

	/**
	 * Selects the item for the given unit flag at the given position.
	 *
	 * @param metric
	 * @param translationPct
	 */
	public void selectFlag(boolean metric, float translationPct) {
		selectIndex(toItemKey(metric), translationPct);
	}

	/**
	 * Selects the item with the given key at the given position.
	 * @param index
	 */
	public void selectIndex(int index, float translationPct) {
		final RulerItem item = items.get(index);
		applyItem(item, translationPct);
	}


	// Applies the item to the thumb, draws the position and reports the value
	protected void applyItem(RulerItem item, float translationPct) {
		// A null item is ignored, leaving selected, thumb and value as they were.
		if (item != null) {
			selected = item;
			item.applyTo(thumb);
			drawPosition(translationPct);
			// force is true so the value is recomputed even when the position equals the current
			// one, since the item and its range may have changed.
			updateValue(translationPct, true);
		}
	}

	protected void updateValue(float ruler, boolean force) {
		// Without force, an unchanged position returns at once and the listener is not called.
		if (this.position == ruler && force == false)
			return;

		final Value item = valueAt(ruler);
		// Values are compared by reference, so equal boxed numbers outside the small Integer cache
		// still count as a change and notify the listener.
		if (value != item) {
			// only notify listener if value changed
			if (listener != null)
				listener.onValueChanged(item);
			value = item;
		}
		// The position is stored even when the value did not change.
		this.position = ruler;
	}


	/*
	 * Position change
	 */

	protected void updatePosition(float ruler) {
		// reports the value only if the position changed
		updateValue(ruler, false);
	}


	/*
	 * Setters
	 */

	public void setListener(ValueListener listener) {
		this.listener = listener;
	}


	/*
	 * Item creator
	 */

	/**
	 * Fills the given map with the ruler items, keyed by item key.
	 */
	protected abstract void createItems(Map<Integer, RulerItem> items);


	/*
	 * Positioner
	 */

	/**
	 * Called when an item is applied, to render the given position
	 * @param translationPct the position to render
	 */
	protected abstract void drawPosition(float translationPct);


	/*
	 * Value mapping
	 */

	/**
	 * Maps a ruler position to the value it represents.
	 */
	protected abstract Value valueAt(float position);


	/*
	 * Data pool
	 */

	/**
	 * Image, size, padding and value range of a ruler thumb.
	 *
	 * 
	 */
	public static class RulerItem {

		/*
		 * Item identifiers
		 */
		public int imageRes;

		/*
		 * Item representable
		 */
		public int width, height;
		public int paddingLeft, paddingRight;
		public int paddingTop, paddingBottom;

		/*
		 * Range
		 */
		public float rangeStart;
		public float rangeEnd;

		/*
		 * C'tors
		 */

		public RulerItem() {
		}

		public RulerItem(int image, int w, int h, int pl, int pr, int pt, int pb) {
			this.imageRes = image;
			this.width = w;
			this.height = h;
			this.paddingLeft = pl;
			this.paddingRight = pr;
			this.paddingTop = pt;
			this.paddingBottom = pb;
		}


		/*
		 * Applies RulerItem parameters to given ImageView
		 */

		public void applyTo(ImageView view) {
			final ViewGroup.LayoutParams layout = view.getLayoutParams();
			layout.width = width;
			layout.height = height;
			view.setLayoutParams(layout);
			view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			view.setImageResource(imageRes);
		}


		/*
		 * Range
		 */

		/**
		 * Defines the value range of this item
		 *
		 * @param start
		 * @param end
		 */
		public void setRange(float start, float end) {
			this.rangeStart = start;
			this.rangeEnd = end;
		}

		/**
		 * Maps a fraction of the range to a value
		 *
		 * @param pct
		 * 					fraction of the range
		 * @return
		 * 					the value at that fraction
		 */
		public float interpolate(float pct) {
			// Example: range 40 to 140 at 0.25 gives 65. Fractions outside 0 to 1 extrapolate past
			// the range.
			return (rangeEnd - rangeStart) * pct + rangeStart;
		}

		/**
		 * Rounds the interpolated value to integer
		 */
		public int roundValue(float pct) {
			final float val = interpolate(pct);
			// Math.round rounds halves up, so 64.5 becomes 65.
			return Math.round(val);
		}

		/**
		 * Maps a value to its fraction of the range
		 */
		public float normalize(float pct) {
			// This is the inverse of interpolate; the argument is a value, not a fraction.
			return (pct - rangeStart) / (rangeEnd - rangeStart);
		}

	}


	/*
	 * Listener
	 */

	public interface ValueListener {
		public void onValueChanged(Object value);
	}

}

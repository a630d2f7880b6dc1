/*
 * Turns touch events on one view into either a click or a series of drag offsets. ACTION_DOWN
 * records the start point; moves are ignored until either axis moves at least TOUCH_SLOP pixels,
 * after which every move reports the integer offset since the last reported point. ACTION_UP fires
 * onClick only if no drag started and then resets both flags. The constructor installs the
 * listener on the view itself.
 */
package com.melnovan.common.ui.drag;

import android.view.MotionEvent;
import android.view.View;

/**
 * 可拖拽的触摸侦听器。
 */
public class DragTouchListener implements View.OnTouchListener {
	private View view;
	private float lastRawX;
	private float lastRawY;
	private boolean dragging;
	private boolean pressed;
	private DragCallback callback;

	/**
	 * Measured in raw screen pixels with no density scaling.
	 */
	static final int TOUCH_SLOP = 10;

	public DragTouchListener(View view, DragCallback callback) {
		this.view = view;
		this.callback = callback;
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return handleTouch(event);
	}

	private boolean handleTouch(MotionEvent event) {
		boolean handled = true;
		switch (event.getAction()) {
			// Consuming the down event is what lets the following move and up events reach this
			// listener.
			case MotionEvent.ACTION_DOWN: /** 手按下 */
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();
				pressed = true;
				break;
			case MotionEvent.ACTION_MOVE: /** 手移动 */
				final float rawX = event.getRawX();
				final float rawY = event.getRawY();
				// The cast truncates toward zero, so a 12.7 pixel move reports 12.
				final int offsetX = (int) (rawX - lastRawX);
				final int offsetY = (int) (rawY - lastRawY);
				if (!dragging) {
					// Example: offsets of 9 and -9 are both under the slop, so nothing is reported
					// and the event is returned unconsumed.
					if (Math.abs(offsetX) < TOUCH_SLOP && Math.abs(offsetY) < TOUCH_SLOP) {
						handled = false;
						break;
					}
					dragging = true;
				}
				callback.onDrag(view, offsetX, offsetY);
				// Advance by the applied offset after each drag step, so leftover fractions carry to the next event.
				lastRawX += offsetX;
				lastRawY += offsetY;
				break;
			case MotionEvent.ACTION_UP: /** 手松开 */
				// pressed stops an up event with no matching down from counting as a click.
				if (pressed && !dragging) {
					callback.onClick(view);
				}
				dragging = false;
				pressed = false;
				// 松开时不消费事件
			default:
				handled = false;
		}
		return handled;
	}
}

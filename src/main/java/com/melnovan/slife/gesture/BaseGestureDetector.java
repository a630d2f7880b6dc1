/*
 * Turns a single-pointer stream of touch events into drag and fling callbacks on a
 * GestureListener. A down event obtains a VelocityTracker and records the start point. Moves are
 * ignored until the distance from that point reaches the touch slop. After that, each move reports
 * its delta and advances the recorded point. On up while dragging, the tracker's velocity decides
 * whether a fling is reported, and both up and cancel release the tracker. Subclasses change which
 * pointer is read by overriding getEventX and getEventY.
 */
package com.melnovan.slife.gesture;

import android.content.Context;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseGestureDetector implements TouchDetector {

	private static final String TAG = "CupcakeGestureDetector";

	/**
	 * Last point a drag step was reported from, or the down point until dragging starts; the
	 * multi-pointer subclass also moves it when the active pointer changes.
	 */
	float lastX;
	float lastY;

	/**
	 * Both thresholds come from ViewConfiguration in scaled pixels, so they match the device
	 * density.
	 */
	final float touchSlop;

	final float minFlingVelocity;

	protected GestureListener listener;

	private VelocityTracker velocityTracker;

	private boolean dragging;

	@Override
	public void setListener(GestureListener listener) {
		this.listener = listener;
	}

	public BaseGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	float getEventX(MotionEvent e) {
		return e.getX();
	}

	float getEventY(MotionEvent e) {
		return e.getY();
	}

	@Override
	public boolean isInProgress() {
		// Always false at this level; the scaling subclass overrides it with the scale detector's
		// state.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only the four plain actions are handled; any other action, such as a secondary pointer
		// going down, changes nothing here but is still reported as consumed.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A fresh tracker is obtained on each down and released on up or cancel, so velocity
			// covers a single gesture.
			velocityTracker = VelocityTracker.obtain();
			if (null != velocityTracker) {
				velocityTracker.addMovement(ev);
			} else {
				Log.i(TAG, "Velocity tracker is null");
			}
			lastX = getEventX(ev);
			lastY = getEventY(ev);
			dragging = false;
			break;

		case MotionEvent.ACTION_MOVE: {
			final float x = getEventX(ev);
			final float y = getEventY(ev);
			final float dx = x - lastX;
			final float dy = y - lastY;

			// Until the slop is crossed, lastX and lastY stay at the down point, so distance is
			// measured from there. With slop 8, a move of (5,6) gives about 7.8 and no drag; (6,6)
			// gives about 8.49, so dragging starts and the first onDrag reports (6,6).
			if (!dragging) {
				// Use Pythagoras to see if drag length is larger than
				// touch slop
				dragging = FloatMath.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}

			if (dragging) {
				listener.onDrag(dx, dy);

				lastX = x;
				lastY = y;

				// Moves are only added while dragging, so the velocity reflects the drag itself.
				if (null != velocityTracker) {
					velocityTracker.addMovement(ev);
				}
			}
			break;
		}

		case MotionEvent.ACTION_UP:
			// 有移动的时候
			if (dragging && null != velocityTracker) {
				lastX = getEventX(ev);
				lastY = getEventY(ev);

				velocityTracker.addMovement(ev);
				// 1000 gives pixels per second, the same unit as minFlingVelocity.
				velocityTracker.computeCurrentVelocity(1000);
				float vX = velocityTracker.getXVelocity();
				float vY = velocityTracker.getYVelocity();

				// The faster axis is compared. With vX -300, vY 50 and a minimum of 150, a fling
				// is sent, and because of the negation the listener gets velocityX 300.
				if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
					listener.onFling(lastX, lastY, -vX, -vY);
				}
			}

			if (null != velocityTracker) {
				// Recycle Velocity Tracker
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			if (null != velocityTracker) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}

		return true;
	}
}

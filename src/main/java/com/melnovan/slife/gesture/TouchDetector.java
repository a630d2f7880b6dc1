/*
 * Common contract of the detectors; set a listener before feeding events.
 */
package com.melnovan.slife.gesture;

import android.view.MotionEvent;

public interface TouchDetector {

	boolean onTouchEvent(MotionEvent event);
	
	boolean isInProgress();
	
	void setListener(GestureListener listener);
}

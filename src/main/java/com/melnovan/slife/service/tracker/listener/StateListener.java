/*
 * Callback that receives a single int state through onStateChanged.
 */
package com.melnovan.slife.service.tracker.listener;

public interface StateListener {
	public void onStateChanged(int state);
}

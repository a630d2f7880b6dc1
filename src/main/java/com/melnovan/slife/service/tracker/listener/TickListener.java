/*
 * Callback with no arguments, invoked through onTick on each tick.
 */
package com.melnovan.slife.service.tracker.listener;

public interface TickListener {
	public void onTick();
}

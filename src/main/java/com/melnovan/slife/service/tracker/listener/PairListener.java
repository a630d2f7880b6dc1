/*
 * Callback that receives two int values, left and right, through onPairChanged.
 */
package com.melnovan.slife.service.tracker.listener;

public interface PairListener {
	public void onPairChanged(int left, int right);
}

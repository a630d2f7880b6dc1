/*
 * Calls the adapter's onPageSelected for a fixed index when run, so SummaryActivity.bindAdapter
 * can put this call off with postDelayed.
 */
package com.melnovan.slife.ui;

import com.melnovan.slife.ui.summary.SummaryPageAdapter;

class SummaryPageRunnable implements Runnable {
	
	final SummaryActivity activity;
	final SummaryPageAdapter adapter;
	final int index;
	
	SummaryPageRunnable(SummaryActivity activity, SummaryPageAdapter adapter, int index) {
		this.activity = activity;
		this.adapter = adapter;
		this.index = index;
	}
	
	@Override
	public void run() {
		adapter.onPageSelected(index);
	}

}

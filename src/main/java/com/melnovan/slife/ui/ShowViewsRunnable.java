/*
 * Makes both stored views visible when run, which lets the move-type panel put off revealing them,
 * for example by posting this runnable to a view.
 */
package com.melnovan.slife.ui;

import android.view.View;

class ShowViewsRunnable implements Runnable {
	
	final MapsActivity.MoveTypePanel listener;
	final View first;
	final View second;
	
	ShowViewsRunnable(MapsActivity.MoveTypePanel listener, View first, View second) {
		this.listener = listener;
		this.first = first;
		this.second = second;
	}
	
	@Override
	public void run() {
		first.setVisibility(View.VISIBLE);
		second.setVisibility(View.VISIBLE);
	}

}

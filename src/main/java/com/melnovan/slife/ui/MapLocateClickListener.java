/*
 * Any click on the attached view asks the maps activity to request a location; the view id is not
 * checked.
 */
package com.melnovan.slife.ui;

import android.view.View;

class MapLocateClickListener implements View.OnClickListener {
	
	final MapsActivity activity;
	
	MapLocateClickListener(MapsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.requestLocation();
	}
}

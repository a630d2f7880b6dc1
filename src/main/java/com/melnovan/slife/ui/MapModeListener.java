/*
 * Forwards the move type chosen in the map's move-type panel to MapsActivity.changeMoveType
 * without changing it.
 */
package com.melnovan.slife.ui;

class MapModeListener implements MapsActivity.MoveTypePanel.OnMoveTypeSelectedListener {
	
	final MapsActivity activity;
	
	MapModeListener(MapsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTypeSelected(int type) {
		activity.changeMoveType(type);
	}
}

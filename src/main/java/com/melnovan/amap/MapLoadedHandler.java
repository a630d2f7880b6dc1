/*
 * Calls the controller's load listener once AMap reports the map loaded; nothing happens when no
 * listener is set.
 */
package com.melnovan.amap;

import com.amap.api.maps.AMap;

class MapLoadedHandler implements AMap.OnMapLoadedListener {
	final AbstractMapController<?> owner;

	MapLoadedHandler(AbstractMapController<?> controller) {
		this.owner = controller;
	}

	@Override
	public void onMapLoaded() {
		if (owner.loadListener != null) {
			owner.loadListener.onLoaded();
		}
	}

}

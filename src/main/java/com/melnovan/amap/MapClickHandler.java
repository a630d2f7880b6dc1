/*
 * Reports a map tap to the controller's position listener as a Coordinate copied straight from the
 * tapped LatLng, with no GCJ-to-WGS step.
 */
package com.melnovan.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class MapClickHandler implements AMap.OnMapClickListener {
	final AbstractMapController<?> owner;

	MapClickHandler(AbstractMapController<?> controller) {
		this.owner = controller;
	}

	@Override
	public void onMapClick(LatLng latlng) {
		if (owner.positionListener != null) {
			owner.positionListener.onPositionChanged(owner.converter.toGeoPoint(latlng));
		}
	}
	
}

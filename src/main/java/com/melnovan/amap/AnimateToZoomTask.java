package com.melnovan.amap;

import com.amap.api.maps.CameraUpdateFactory;
import com.melnovan.map.geo.Coordinate;

/**
 * Moves to the point at the given zoom. The point is used without conversion, and animateCamera is
 * called.
 */
class AnimateToZoomTask implements Runnable {
	final AbstractMapController<?> owner;
	final Coordinate point;
	final float zoom;

	AnimateToZoomTask(AbstractMapController<?> controller, Coordinate point, float zoom) {
		this.owner = controller;
		this.point = point;
		this.zoom = zoom;
	}

	@Override
	public void run() {
		owner.map.animateCamera(CameraUpdateFactory.newLatLngZoom(owner.converter.toLatLng(point), zoom));
	}
	
}

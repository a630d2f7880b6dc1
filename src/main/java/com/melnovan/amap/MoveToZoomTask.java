/*
 * Moves the camera immediately to a point and zoom level, shifting the point from WGS to GCJ
 * first; run reads the controller's map when it executes.
 */
package com.melnovan.amap;

import com.amap.api.maps.CameraUpdateFactory;
import com.melnovan.map.geo.Coordinate;

class MoveToZoomTask implements Runnable {
	final AbstractMapController<?> owner;
	final Coordinate point;
	final float zoom;

	MoveToZoomTask(AbstractMapController<?> controller, Coordinate point, float zoom) {
		this.owner = controller;
		this.point = point;
		this.zoom = zoom;
	}

	@Override
	public void run() {
		owner.map.moveCamera(CameraUpdateFactory.newLatLngZoom(owner.converter.toTransformedLatLng(point), zoom));
	}
	
}

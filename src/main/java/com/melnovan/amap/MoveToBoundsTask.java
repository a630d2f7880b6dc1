/*
 * Moves the camera at once, without animation, to fit the given bounds with the controller's
 * padding; the bounds corners are passed through unconverted.
 */
package com.melnovan.amap;

import com.amap.api.maps.CameraUpdateFactory;
import com.melnovan.map.geo.GeoBounds;

class MoveToBoundsTask implements Runnable {
	final AbstractMapController<?> owner;
	final GeoBounds bounds;

	MoveToBoundsTask(AbstractMapController<?> controller, GeoBounds bounds) {
		this.owner = controller;
		this.bounds = bounds;
	}

	@Override
	public void run() {
		owner.map.moveCamera(CameraUpdateFactory.newLatLngBounds(owner.converter.toLatLngBounds(bounds), owner.padding));
	}
	
}

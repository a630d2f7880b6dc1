/*
 * Forwards AMap camera events to the controller's overlay listener, both while the camera moves
 * and once it stops.
 */
package com.melnovan.amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.melnovan.map.geo.PositionedPoint;

/**
 * Passes camera target, zoom, tilt and bearing to overlayListener. The target goes through
 * toGeoPoint without conversion.
 */
class CameraChangeHandler implements AMap.OnCameraChangeListener {
	final AbstractMapController<?> owner;

	CameraChangeHandler(AbstractMapController<?> controller) {
		this.owner = controller;
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		// The listener field is read on every event, so one set after binding still receives
		// events; with none set, the event is dropped.
		if (owner.overlayListener != null) {
			owner.overlayListener.onCameraChange(
					new PositionedPoint(owner.converter.toGeoPoint(position.target),
							position.zoom, position.tilt, position.bearing));
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		if (owner.overlayListener != null) {
			owner.overlayListener.onCameraChangeFinish(
					new PositionedPoint(owner.converter.toGeoPoint(position.target),
							position.zoom, position.tilt, position.bearing));
		}
	}

}

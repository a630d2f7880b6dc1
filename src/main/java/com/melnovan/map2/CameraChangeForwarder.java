/*
 * Relays each camera change of the Google map to the owning engine's overlayListener as a
 * PositionedPoint of target, zoom, tilt and bearing. The target becomes a Coordinate without
 * conversion. Nothing happens while that listener is null.
 */
package com.melnovan.map2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.melnovan.map.geo.PositionedPoint;

class CameraChangeForwarder implements GoogleMap.OnCameraChangeListener {

    final AbstractGoogleMap owner;

    CameraChangeForwarder(AbstractGoogleMap owner) {
        this.owner = owner;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (owner.overlayListener != null) {
            owner.overlayListener.onCameraChange(new PositionedPoint(owner.converter.fromLatLng(position.target), position.zoom, position.tilt, position.bearing));
        }
    }
}

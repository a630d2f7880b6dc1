// Stand-in for the AMap SDK's com.amap.api.maps.CameraUpdate: a target with an
// optional zoom, or bounds with padding.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import mapstub.MapSurface;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    void applyTo(MapSurface<?, ?> surface) {
        if (bounds != null) {
            surface.fit(bounds.southwest.latitude, bounds.southwest.longitude, bounds.northeast.latitude, bounds.northeast.longitude, padding);
        } else {
            surface.moveTo(target.latitude, target.longitude, zoom);
        }
    }
}

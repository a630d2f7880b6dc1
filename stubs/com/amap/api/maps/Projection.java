// Stand-in for the AMap SDK's com.amap.api.maps.Projection (Web Mercator at the
// current camera).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

import mapstub.MapSurface;

public class Projection {

    private final MapSurface<?, ?> surface;

    Projection(MapSurface<?, ?> surface) {
        this.surface = surface;
    }

    public LatLng fromScreenLocation(Point point) {
        double[] latLng = surface.fromScreen(point);
        return new LatLng(latLng[0], latLng[1]);
    }

    public Point toScreenLocation(LatLng location) {
        return surface.toScreen(location.latitude, location.longitude);
    }
}

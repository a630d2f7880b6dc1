// Stand-in for Google Play services' com.google.android.gms.maps.Projection (Web Mercator at the
// current camera).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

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

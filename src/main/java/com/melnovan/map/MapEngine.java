/*
 * Contract a map engine offers: zoom limits and level, adding polylines and marker overlays,
 * looking up overlay handles by number, snapshots, map options, a current Location, moving the
 * camera with or without animation, and converting between map coordinates and screen pixels.
 */
package com.melnovan.map;

import android.graphics.Point;
import android.location.Location;

import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.GeoBounds;
import com.melnovan.map.geo.Positioned;
import com.melnovan.map.options.MarkerOptions2;
import com.melnovan.map.options.PolylineOptions2;

public interface MapEngine {

    float getMinZoom();
    float getMaxZoom();
    float getZoom();

    void addPolyline(PolylineOptions2 options);
    Positioned<?> addOverlay(MarkerOptions2 options);
    OverlayHandle<?> getOverlayById(int order);

    void setSnapshotListener(SnapshotListener listener);
    void setMapOptions(GeoBounds options);

    OptionsBuilder<?> newOptionsBuilder();

    Location getLocation();
    void setCenterAndZoom(Coordinate coord, float zoom);
    void setCenter(Coordinate coord);
    void animateCenterAndZoom(Coordinate coord, float zoom);
    void animateCenter(Coordinate coord);

    Coordinate fromScreenPoint(Point pt);
    Point toScreenPoint(Coordinate coord);
}

/*
 * Exposes a Google Marker as a Positioned overlay whose getPosition builds a new Coordinate from
 * the marker's current position each time, latitude as x and longitude as y.
 */
package com.melnovan.map2;

import com.google.android.gms.maps.model.Marker;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.Positioned;

public class MarkerOverlay extends Positioned<Marker> {

    public MarkerOverlay(Marker marker) {
        super(marker);
    }

    @Override
    public Coordinate getPosition() {
        Marker marker = getValue();
        return new Coordinate(marker.getPosition().latitude, marker.getPosition().longitude);
    }
}

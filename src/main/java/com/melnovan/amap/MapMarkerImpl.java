/*
 * Wraps an AMap Marker as a Positioned value; getPosition copies the marker's current latitude and
 * longitude without converting them back from GCJ.
 */
package com.melnovan.amap;

import com.amap.api.maps.model.Marker;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.Positioned;

public class MapMarkerImpl extends Positioned<Marker> {
	
	public MapMarkerImpl(Marker marker) {
		super(marker);
	}
	
    @Override
    public Coordinate getPosition() {
        Marker marker = getValue();
        return new Coordinate(marker.getPosition().latitude, marker.getPosition().longitude);
    }

}

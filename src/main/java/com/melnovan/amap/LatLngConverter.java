/*
 * Converts between the engine's Coordinate, GeoBounds and coordinate lists and AMap's LatLng and
 * LatLngBounds. The plain methods copy values one to one, mapping Coordinate.x to latitude and y
 * to longitude. The transformed methods first pass each point through
 * CoordinateConverter.wgsToGcj. getInstance hands out one shared instance that holds no state.
 */
package com.melnovan.amap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.melnovan.map.CoordinateConverter;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.GeoBounds;

import java.util.ArrayList;
import java.util.List;

public class LatLngConverter {

    private LatLngConverter() {
    }
    
    public static LatLngConverter getInstance() {
    	// The holder class is initialized on the first getInstance call, so the instance is
    	// created lazily under the JVM's class-initialization locking.
    	return SingletonHolder.instance;
	}

    // geo point to lat lng
    
    public Coordinate toGeoPoint(LatLng latLng) {
        return new Coordinate(latLng.latitude, latLng.longitude);
    }

    public LatLng toLatLng(Coordinate geoPoint) {
        // x becomes latitude and y longitude; toGeoPoint reverses exactly this mapping.
        return new LatLng(geoPoint.x, geoPoint.y);
    }

    // geo bounds to lat lng
    
    public GeoBounds toGeoBounds(LatLngBounds bounds) {
        // Corners keep their southwest then northeast order in both directions.
        return new GeoBounds(toGeoPoint(bounds.southwest), toGeoPoint(bounds.northeast));
    }

    public LatLngBounds toLatLngBounds(GeoBounds bounds) {
        return new LatLngBounds(toLatLng(bounds.southwest), toLatLng(bounds.northeast));
    }

    // geo point list to lat lng list
    
    public List<LatLng> toLatLngList(List<Coordinate> geoPoints) {
        List<LatLng> list = new ArrayList<LatLng>();
        // A null or empty input yields a new empty list, never null.
        if (geoPoints != null && geoPoints.size() > 0) {
            for (Coordinate p : geoPoints) {
                list.add(toLatLng(p));
            }
        }
        return list;
    }

    // wgs geo point to gcj lat lng
    
    public LatLng toTransformedLatLng(Coordinate geoPoint) {
        // Only this method and the list version apply the WGS-to-GCJ shift.
        Coordinate point = CoordinateConverter.wgsToGcj(geoPoint);
		return toLatLng(point);
    }

    public List<LatLng> toTransformedLatLngList(List<Coordinate> geoPoints) {
        List<LatLng> list = new ArrayList<LatLng>();
        if (geoPoints != null && geoPoints.size() > 0) {
            for (Coordinate p : geoPoints) {
                list.add(toTransformedLatLng(p));
            }
        }
        return list;
    }
    
    static class SingletonHolder {
		static LatLngConverter instance = new LatLngConverter();
	}
   
}

/*
 * Converts between the app's Coordinate and GeoBounds types and Google's LatLng and LatLngBounds,
 * reading x as latitude and y as longitude in every method. The plain methods copy values
 * unchanged; the two toConverted methods first pass each Coordinate through
 * CoordinateConverter.wgsToGcj. The one shared instance is reached through getInstance.
 */
package com.melnovan.map2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melnovan.map.CoordinateConverter;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.GeoBounds;

import java.util.ArrayList;
import java.util.List;

public class LatLngConverter {

    private LatLngConverter() {
    }

    public static LatLngConverter getInstance() {
        return ConverterHolder.INSTANCE;
    }

    public Coordinate fromLatLng(LatLng latlng) {
        return new Coordinate(latlng.latitude, latlng.longitude);
    }

    public LatLng toLatLng(Coordinate coordinate) {
        return new LatLng(coordinate.x, coordinate.y);
    }

    public GeoBounds fromLatLngBounds(LatLngBounds bounds) {
        return new GeoBounds(fromLatLng(bounds.southwest), fromLatLng(bounds.northeast));
    }

    public LatLngBounds toLatLngBounds(GeoBounds bounds) {
        // LatLngBounds throws IllegalArgumentException if the southwest latitude is above the
        // northeast latitude.
        return new LatLngBounds(toLatLng(bounds.southwest), toLatLng(bounds.northeast));
    }

    public List<LatLng> toLatLngList(List<Coordinate> points) {
        List<LatLng> result = new ArrayList<LatLng>();
        // A null or empty input gives a new empty list, never null.
        if (points != null && points.size() > 0) {
            for (Coordinate p : points) {
                result.add(toLatLng(p));
            }
        }

        return result;
    }

    public LatLng toConvertedLatLng(Coordinate coordinate) {
        return toLatLng(CoordinateConverter.wgsToGcj(coordinate));
    }

    public List<LatLng> toConvertedLatLngList(List<Coordinate> points) {
        List<LatLng> result = new ArrayList<LatLng>();
        // Same null and empty handling as toLatLngList, with each point converted first.
        if (points != null && points.size() > 0) {
            for (Coordinate p : points) {
                result.add(toConvertedLatLng(p));
            }
        }

        return result;
    }

    /**
     * The holder class creates the instance the first time getInstance touches it, relying on the
     * JVM to run class initialization once.
     */
    static class ConverterHolder {

        static LatLngConverter INSTANCE = new LatLngConverter();
    }
}

// Stand-in for Google Play services' com.google.android.gms.maps.model.PolylineOptions.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<LatLng>();
    int color = 0xff000000;

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        return this;
    }

    public int getColor() {
        return color;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}

// Stand-in for the AMap SDK's com.amap.api.maps.model.Marker: a marker kept by the
// map stand-in with the options it was added with.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }
}

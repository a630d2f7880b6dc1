// Stand-in for Google Play services' com.google.android.gms.maps.model.Marker: a marker kept by the
// map stand-in with the options it was added with.
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }
}

// Stand-in for Google Play services' com.google.android.gms.maps.model.MarkerOptions.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        return this;
    }
}

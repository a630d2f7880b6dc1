// Stand-in for the AMap SDK's com.amap.api.maps.model.MarkerOptions.
package com.amap.api.maps.model;

public final class MarkerOptions {

    LatLng position;
    String title;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;
    boolean visible = true;
    boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}

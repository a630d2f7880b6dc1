// Stand-in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptor: a marker icon; nothing is
// decoded, so recycle() has nothing to free.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }

    public void recycle() {
    }
}

// Stand-in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptor: names the drawable
// resource of a marker icon; nothing is decoded, so recycle() has nothing to free.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
    }
}

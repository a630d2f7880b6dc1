// Stand-in for the AMap SDK's com.amap.api.maps.model.BitmapDescriptor: names the drawable
// resource of a marker icon; nothing is decoded, so recycle() only marks it used up.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;
    boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        recycled = true;
    }
}

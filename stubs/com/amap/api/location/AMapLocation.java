// Stand-in for the AMap SDK's com.amap.api.location.AMapLocation: a platform Location.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(String provider) {
        super(provider);
    }
}

// Stand-in for the AMap SDK's com.amap.api.services.geocoder.GeocodeAddress (forward geocoding,
// which the GeocodeSearch stand-in does not offer: none is ever made).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

    private LatLonPoint point;
    private String formatAddress;

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}

// Stand-in for the AMap SDK's com.amap.api.services.geocoder.GeocodeResult (forward geocoding,
// which the GeocodeSearch stand-in does not offer: none is ever made).
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private List<GeocodeAddress> addresses;

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}

// Stand-in for the AMap SDK's com.amap.api.location.LocationProviderProxy (provider names).
package com.amap.api.location;

public final class LocationProviderProxy {

    /** AMap's network positioning; served here by Android's network provider. */
    public static final String AMapNetwork = "lbs";

    private LocationProviderProxy() {
    }
}

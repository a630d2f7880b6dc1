// Stand-in for the AMap SDK's com.amap.api.location.LocationManagerProxy: fixes come from Android's
// LocationManager on the main looper (AMap's "lbs" from the network provider, plus GPS when
// enabled), handed on as AMapLocation as the platform gives them.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {

    private final LocationManager manager;
    private final Map<AMapLocationListener, List<LocationListener>> registered = new HashMap<AMapLocationListener, List<LocationListener>>();
    private boolean gpsEnabled;

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnabled = enable;
    }

    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        List<String> providers = new ArrayList<String>();
        providers.add(LocationProviderProxy.AMapNetwork.equals(provider) ? LocationManager.NETWORK_PROVIDER : provider);
        if (gpsEnabled && !providers.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        removeUpdates(listener);
        List<LocationListener> forwarders = new ArrayList<LocationListener>();
        for (String name : providers) {
            if (!manager.getAllProviders().contains(name)) {
                continue;
            }
            LocationListener forwarder = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    AMapLocation fix = new AMapLocation(location.getProvider());
                    fix.set(location);
                    listener.onLocationChanged(fix);
                }
            };
            manager.requestLocationUpdates(name, minTime, minDistance, forwarder, Looper.getMainLooper());
            forwarders.add(forwarder);
        }
        registered.put(listener, forwarders);
    }

    public void removeUpdates(AMapLocationListener listener) {
        List<LocationListener> forwarders = registered.remove(listener);
        if (forwarders != null) {
            for (LocationListener forwarder : forwarders) {
                manager.removeUpdates(forwarder);
            }
        }
    }

    public void destroy() {
        for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(registered.keySet())) {
            removeUpdates(listener);
        }
    }
}

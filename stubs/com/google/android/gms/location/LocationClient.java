// Stand-in for Google Play services' com.google.android.gms.location.LocationClient: location
// updates come from Android's LocationManager (GPS for high accuracy, else network) on the main
// looper, until disconnect().
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.ArrayList;
import java.util.List;

public class LocationClient extends GooglePlayServicesClient {

    private final List<android.location.LocationListener> registered = new ArrayList<android.location.LocationListener>();

    public LocationClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, callbacks, failedListener);
    }

    public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only GPS or network is used, chosen by priority alone.
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // A missing provider gives no updates and no error here; Play services' fused provider
        // draws on whichever sources exist.
        if (!manager.getAllProviders().contains(provider)) {
            return;
        }
        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        manager.requestLocationUpdates(provider, request.interval, 0, forwarder, Looper.getMainLooper());
        registered.add(forwarder);
    }

    @Override
    public void disconnect() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (android.location.LocationListener forwarder : registered) {
            manager.removeUpdates(forwarder);
        }
        registered.clear();
        super.disconnect();
    }
}

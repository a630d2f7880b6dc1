package com.melnovan.common.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.HandlerThread;

import com.melnovan.common.util.SystemServices;

/**
 * Location fixes in two modes: fine from GPS every 5 s, coarse from the network every minute.
 * A start replaces the earlier request. Fixes arrive on a background thread, and none follows
 * stop.
 */
public class LocationSource {

    static final long FINE_INTERVAL = 5000L;

    static final long COARSE_INTERVAL = 60000L;

    private final LocationManager locationManager;

    private LocationListener listener;

    private HandlerThread thread;

    private volatile boolean active;

    private final LocationListener forwarder = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LocationListener l = listener;
            if (active && l != null) {
                l.onLocationChanged(location);
            }
        }
    };

    public LocationSource(Context context) {
        locationManager = SystemServices.getLocationManager(context);
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public void startFine() {
        request(LocationManager.GPS_PROVIDER, FINE_INTERVAL);
    }

    public void startCoarse() {
        request(LocationManager.NETWORK_PROVIDER, COARSE_INTERVAL);
    }

    public synchronized void stop() {
        active = false;
        locationManager.removeUpdates(forwarder);
        if (thread != null) {
            thread.quit();
            thread = null;
        }
    }

    private synchronized void request(String provider, long interval) {
        locationManager.removeUpdates(forwarder);
        if (!locationManager.getAllProviders().contains(provider)) {
            active = false;
            return;
        }
        if (thread == null) {
            thread = new HandlerThread("LocationSource");
            thread.start();
        }
        active = true;
        locationManager.requestLocationUpdates(provider, interval, 0f, forwarder, thread.getLooper());
    }
}

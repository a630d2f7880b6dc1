/*
 * Runs forward and reverse lookups with the platform android.location.Geocoder on one background
 * thread, so the blocking lookups do not run on the caller's thread. doGeocode and
 * doReverseGeocode wrap each request in a task and put it on GeocodeWorker's bounded queue. The
 * worker takes tasks one at a time, and each task calls its listener from the worker thread with
 * the first address found, or null on no match or IOException. release clears the geocoder and
 * stops the worker; tasks that still run afterwards find no geocoder and return without calling
 * any listener.
 */
package com.melnovan.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.melnovan.map.geo.Coordinate;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

public class AndroidGeocoder extends GeocoderBase {

    private Geocoder geocoder;

    private GeocodeWorker worker;

    public AndroidGeocoder(Context context) {

        super(context);

        geocoder = new Geocoder(context, Locale.getDefault());

        // The worker thread starts at construction, even on devices where isAvailable is false.
        worker = new GeocodeWorker();
        worker.start();
    }

    @Override
    public boolean isAvailable() {

        // Geocoder.isPresent reports whether the platform has a geocoding backend; GeocoderBase
        // checks this before each lookup.
        return Geocoder.isPresent();
    }

    @Override
    public void release() {

        // Cleared before the worker stops so that a task still running or queued sees null and
        // returns early.
        geocoder = null;

        worker.shutdown();
        worker = null;
    }

    @Override
    protected boolean doGeocode(String locationName) {

        // enqueue blocks the caller while 10 tasks are waiting; true is returned as soon as
        // enqueue returns.
        worker.enqueue(new ForwardLookupTask(locationName));

        return true;
    }

    @Override
    protected boolean doReverseGeocode(Coordinate coordinate) {

        worker.enqueue(new ReverseLookupTask(coordinate));

        return true;
    }

    private GeoAddress toGeoAddress(Address address) {

        GeoAddress geoAddress = new GeoAddress();
        geoAddress.setLocation(new Coordinate(address.getLatitude(), address.getLongitude()));
        // Only the feature name is used as the address text.
        geoAddress.setAddress(address.getFeatureName());

        return geoAddress;
    }

    public class ForwardLookupTask implements Runnable {

        private String query;

        public ForwardLookupTask(String query) {

            this.query = query;
        }

        @Override
        public void run() {

            // Reads the field once into a local so a release on another thread cannot null it
            // between the check and the lookup.
            Geocoder geocoder = AndroidGeocoder.this.geocoder;
            if (geocoder == null) {
                return;
            }
            try {
                // Asks for at most one result and uses the first.
                List<Address> result = geocoder.getFromLocationName(query, 1);
                if (result == null || result.size() <= 0) {
                    geocodeListener.onGeocoded(null);
                } else {
                    geocodeListener.onGeocoded(toGeoAddress(result.get(0)));
                }
            } catch (IOException e) {
                Log.w(TAG, e.getMessage());
                geocodeListener.onGeocoded(null);
            }
        }
    }

    public class ReverseLookupTask implements Runnable {

        private Coordinate coordinate;

        public ReverseLookupTask(Coordinate coordinate) {

            this.coordinate = coordinate;
        }

        @Override
        public void run() {

            Geocoder geocoder = AndroidGeocoder.this.geocoder;
            if (geocoder == null) {
                return;
            }
            try {
                // x is passed as latitude and y as longitude.
                List<Address> result = geocoder.getFromLocation(coordinate.x, coordinate.y, 1);
                if (result == null || result.size() <= 0) {
                    reverseListener.onReverseGeocoded(null);
                } else {
                    reverseListener.onReverseGeocoded(toGeoAddress(result.get(0)));
                }
            } catch (IOException e) {
                Log.w(TAG, e.getMessage());
                reverseListener.onReverseGeocoded(null);
            }
        }
    }

    public static class GeocodeWorker extends Thread {

        private LinkedBlockingQueue<Runnable> taskQueue;

        /**
         * Written by shutdown on the caller's thread and read by the loop before each take.
         */
        private boolean stopped;

        public GeocodeWorker() {

            // Capacity 10: once 10 tasks wait, put blocks until the worker takes one.
            taskQueue = new LinkedBlockingQueue<Runnable>(10);
        }

        @Override
        public synchronized void start() {

            stopped = false;

            super.start();
        }

        public void shutdown() {

            stopped = true;
            // an empty task wakes the worker blocked in take()
            if (taskQueue.isEmpty()) {
                // If tasks are already queued, the worker wakes for one of them and then sees
                // stopped; only an empty queue needs the extra task to unblock take.
                enqueue(new WakeupTask(this));
            }
        }

        public void enqueue(Runnable task) {

            try {
                // An interrupted put is swallowed, so the task is dropped without the caller being
                // told.
                taskQueue.put(task);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void run() {

            try {
                // stopped is checked only between tasks, so the task being run finishes; after
                // shutdown any tasks still queued are never run.
                while (!stopped) {
                    Runnable task = taskQueue.take();
                    task.run();
                }
            } catch (InterruptedException e) {
            }
        }
    }
}

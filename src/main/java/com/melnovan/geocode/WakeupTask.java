/*
 * Does nothing when run; shutdown queues it only so a worker blocked waiting for a task wakes up.
 */
package com.melnovan.geocode;

class WakeupTask implements Runnable {

    final AndroidGeocoder.GeocodeWorker worker;

    WakeupTask(AndroidGeocoder.GeocodeWorker geocodeWorker) {
        worker = geocodeWorker;
    }

    @Override
    public void run() {
    }
}

/*
 * Shares one SensorTracker among callers by counting acquisitions: the first acquire creates and
 * starts it, and the release that brings the count to zero stops it.
 */
package com.melnovan.slife.service;

import com.melnovan.common.sensor.SensorTracker;
import com.melnovan.slife.SlifeApplication;

public class RefCountedTracker {

    public static RefCountedTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SensorTracker sensorTracker;
    private int refCount;

    private RefCountedTracker() {
        refCount = 0;
    }

    public synchronized void acquire() {
        if (sensorTracker == null) {
            sensorTracker = new SensorTracker(SlifeApplication.getInstance());
            sensorTracker.start();
        }
        ++refCount;
    }

    public synchronized void release() {
        // Extra releases at zero are ignored, so the count never goes negative.
        if (refCount > 0) {
            --refCount;
            if (refCount == 0) {
                stopTracking();
            }
        }
    }

    /**
     * Stops at once and resets the count, regardless of outstanding acquires.
     */
    public synchronized void stopTracking() {
        if (sensorTracker != null) {
            sensorTracker.stop();
            sensorTracker = null;
        }
        refCount = 0;
    }

    /**
     * Created once, on the first getInstance call, by class initialization.
     */
    private static class InstanceHolder {
        static final RefCountedTracker INSTANCE = new RefCountedTracker();
    }
}

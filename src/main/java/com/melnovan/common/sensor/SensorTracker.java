package com.melnovan.common.sensor;

import android.content.Context;

/**
 * Keeps the device's step sensor running between start and stop.
 */
public class SensorTracker {

    private final StepSensor sensor;

    public SensorTracker(Context context) {
        // Picks the best step source the device has, as StepSensor.create decides.
        sensor = StepSensor.create(context);
    }

    public void start() {
        sensor.start();
    }

    public void stop() {
        sensor.stop();
    }
}

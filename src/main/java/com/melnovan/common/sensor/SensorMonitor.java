/*
 * Detects one shake on the accelerometer and reports it, with start and stop, through a
 * SensorListener. setListener resets the shaken flag, registers for events and reports ready at
 * once, even when the device has no accelerometer. onSensorChanged then fires onStepTestStart at
 * most once until the next setListener, and stop unregisters and reports stopped.
 */
package com.melnovan.common.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the accelerometer from setListener until stop; the first clear shake (the magnitude
 * leaves gravity by more than {@link #SHAKE} m/s²) starts the step test.
 */
public class SensorMonitor implements SensorEventListener {

    /**
     * 0.8 g is about 7.85 m/s², so a magnitude below about 1.96 or above about 17.65 m/s² counts
     * as a shake.
     */
    static final float SHAKE = 0.8f * SensorManager.GRAVITY_EARTH;

    private final SensorManager sensorManager;

    private SensorListener listener;

    private boolean shaken;

    public SensorMonitor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(SensorListener listener) {
        this.listener = listener;
        shaken = false;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // Events arrive on the main looper, so onSensorChanged and the listener calls run on
            // the main thread.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI,
                    new Handler(Looper.getMainLooper()));
        }
        listener.onSensorsReady();
    }

    public void stop() {
        sensorManager.unregisterListener(this);
        if (listener != null) {
            listener.onSensorsStopped();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        // A device at rest reads about 9.8 m/s² in any orientation, so only the deviation from
        // gravity, in either direction, is tested; near free fall counts as well as a hard jolt.
        if (!shaken && Math.abs(magnitude - SensorManager.GRAVITY_EARTH) > SHAKE) {
            shaken = true;
            listener.onStepTestStart();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

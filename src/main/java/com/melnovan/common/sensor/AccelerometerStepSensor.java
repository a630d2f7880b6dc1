package com.melnovan.common.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts steps from the accelerometer: each peak of the acceleration magnitude that rises above
 * gravity by a step's push, at most one per {@link #MIN_STEP_NANOS}, is one step. The next peak
 * counts only after the magnitude fell back to gravity.
 */
class AccelerometerStepSensor extends StepSensor implements SensorEventListener {

    /**
     * About 9.81 + 2.0 = 11.81 m/s²; the magnitude must exceed this for a peak.
     */
    static final float PEAK = SensorManager.GRAVITY_EARTH + 2.0f;

    static final float VALLEY = SensorManager.GRAVITY_EARTH;

    /**
     * 250 ms, so at most four steps a second are counted.
     */
    static final long MIN_STEP_NANOS = 250000000L;

    private boolean armed;

    private long lastStepNanos;

    AccelerometerStepSensor(Context context) {
        super(context);
    }

    @Override
    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // Starts armed so the first peak counts; lastStepNanos 0 means no step yet.
            armed = true;
            lastStepNanos = 0;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME, handler);
        }
    }

    @Override
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        if (armed && magnitude > PEAK) {
            // Every peak disarms, even one dropped for coming too soon, so the next step still
            // needs a valley first.
            armed = false;
            if (lastStepNanos == 0 || event.timestamp - lastStepNanos >= MIN_STEP_NANOS) {
                lastStepNanos = event.timestamp;
                addReading(event.timestamp, 1);
            }
        } else if (!armed && magnitude < VALLEY) {
            armed = true;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

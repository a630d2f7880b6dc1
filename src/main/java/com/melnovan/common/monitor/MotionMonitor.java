package com.melnovan.common.monitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Tells from the accelerometer whether the phone moves: a jolt is a magnitude that leaves gravity
 * by more than {@link #MOVE} m/s². Moving once jolts have gone on for {@link #MOVING_NANOS}, so a
 * walk's first steps are still handed on live; still again after {@link #STILL_NANOS} without a
 * jolt, shorter than the step tracer's window. Only changes are reported; a start begins as still.
 */
public class MotionMonitor implements SensorEventListener {

    static final float MOVE = 1.5f;

    static final long MOVING_NANOS = 4000000000L;

    static final long STILL_NANOS = 5000000000L;

    private final SensorManager sensorManager;

    private MotionListener listener;

    private boolean moving;

    private long lastMoveNanos;

    /** When the jolts began; -1 while there are none. */
    private long firstMoveNanos;

    public MotionMonitor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start(MotionListener listener) {
        this.listener = listener;
        moving = false;
        firstMoveNanos = -1;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL,
                    new Handler(Looper.getMainLooper()));
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);
        if (Math.abs(magnitude - SensorManager.GRAVITY_EARTH) > MOVE) {
            if (firstMoveNanos == -1) {
                firstMoveNanos = event.timestamp;
            }
            lastMoveNanos = event.timestamp;
            setMoving(event.timestamp - firstMoveNanos >= MOVING_NANOS);
        } else if (firstMoveNanos != -1 && event.timestamp - lastMoveNanos >= STILL_NANOS) {
            firstMoveNanos = -1;
            setMoving(false);
        }
    }

    private void setMoving(boolean moving) {
        if (this.moving != moving) {
            this.moving = moving;
            listener.onModeChanged(moving);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

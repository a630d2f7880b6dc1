package com.melnovan.common.monitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Tells from the accelerometer whether the phone moves: moving as soon as the magnitude leaves
 * gravity by more than {@link #MOVE} m/s², still again after {@link #STILL_NANOS} without that.
 * Only changes are reported; a start begins as still.
 */
public class MotionMonitor implements SensorEventListener {

    static final float MOVE = 1.5f;

    static final long STILL_NANOS = 10000000000L;

    private final SensorManager sensorManager;

    private MotionListener listener;

    private boolean moving;

    private long lastMoveNanos;

    public MotionMonitor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start(MotionListener listener) {
        this.listener = listener;
        moving = false;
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
            lastMoveNanos = event.timestamp;
            setMoving(true);
        } else if (moving && event.timestamp - lastMoveNanos >= STILL_NANOS) {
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

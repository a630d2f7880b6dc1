package com.melnovan.common.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;

/**
 * Step detector (one event a step) or step counter (steps since boot, turned into increments; the
 * first event after start is the baseline). The sensor may hold events back up to the period and
 * deliver them as one batch. While started, screen and connectivity changes reach the listener.
 */
public class HardwareStepSensor extends StepSensor implements SensorEventListener {

    public interface Listener {
        void onScreenOn();

        void onScreenOff();

        void onConnectivityChanged();
    }

    private final int sensorType;

    private int maxLatencyUs;

    private boolean started;

    /**
     * -1 means no baseline yet; start resets it, restart keeps it.
     */
    private long lastCount = -1;

    private Listener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts that arrive before setListener are dropped.
            if (listener == null || action == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                listener.onConnectivityChanged();
            }
        }
    };

    HardwareStepSensor(Context context, int sensorType) {
        super(context);
        this.sensorType = sensorType;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The longest time in microseconds the sensor may hold events back; takes effect on the next
     * start or restart.
     */
    public HardwareStepSensor setPeriod(int maxLatencyUs) {
        this.maxLatencyUs = maxLatencyUs;
        return this;
    }

    @Override
    public void start() {
        // The flag and the receiver are set only when the sensor registered, so stop undoes only
        // what start did.
        if (!started && register()) {
            lastCount = -1;
            started = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void stop() {
        if (started) {
            started = false;
            sensorManager.unregisterListener(this);
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Registers again with the current period. The counter keeps its baseline, so no step is lost
     * or counted twice.
     */
    public void restart() {
        if (started) {
            sensorManager.unregisterListener(this);
            register();
        }
    }

    private boolean register() {
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        // False when the device has no such sensor or registration fails. A latency of 0 delivers
        // events without batching.
        return sensor != null && sensorManager.registerListener(this, sensor,
                SensorManager.SENSOR_DELAY_NORMAL, maxLatencyUs, handler);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (sensorType == Sensor.TYPE_STEP_COUNTER) {
            long count = (long) event.values[0];
            long last = lastCount;
            lastCount = count;
            // The first counter event only sets the baseline. Example: baseline 1200, next event
            // 1215 gives 15 steps.
            int steps = last < 0 ? 0 : (int) (count - last);
            // A count lower than the last gives no reading but becomes the new baseline.
            if (steps > 0) {
                addReading(event.timestamp, steps);
            }
        } else {
            // Each detector event holds 1.0 in values[0], so this adds one step.
            addReading(event.timestamp, (int) event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

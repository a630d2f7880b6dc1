package com.melnovan.common.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.melnovan.common.util.DeviceStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * A source of steps. Sensor events are turned into readings (wall-clock time, steps since the
 * previous reading); the readings that arrive together are handed to the callback as one batch on
 * the main thread.
 * <p>Types: 0 counts steps from the accelerometer, 1 uses the step detector, 2 the step counter.
 */
public abstract class StepSensor {

    public interface SensorCallback {
        void onReadings(SensorReading[] readings);
    }

    public static class SensorReading {
        public long timestamp;
        public int steps;
    }

    protected final Context context;

    protected final SensorManager sensorManager;

    /**
     * Listeners are registered with this handler, so events and flush share the main thread and
     * pending needs no lock.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    private SensorCallback callback;

    private final List<SensorReading> pending = new ArrayList<SensorReading>();

    private final Runnable flush = new Runnable() {
        @Override
        public void run() {
            // Copy, then clear, so readings added during the callback start a new batch.
            SensorReading[] readings = pending.toArray(new SensorReading[pending.size()]);
            pending.clear();
            // Without a callback the batch is dropped.
            if (callback != null) {
                callback.onReadings(readings);
            }
        }
    };

    protected StepSensor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * The best source the device has: step counter, else step detector, else accelerometer.
     */
    public static StepSensor create(Context context) {
        if (DeviceStatus.hasStepCounter(context)) {
            return create(context, 2);
        } else if (DeviceStatus.hasStepDetector(context)) {
            return create(context, 1);
        }
        return create(context, 0);
    }

    public static StepSensor create(Context context, int type) {
        if (type == 1) {
            return new HardwareStepSensor(context, Sensor.TYPE_STEP_DETECTOR);
        } else if (type == 2) {
            return new HardwareStepSensor(context, Sensor.TYPE_STEP_COUNTER);
        }
        // Any type other than 1 or 2 falls back to the accelerometer.
        return new AccelerometerStepSensor(context);
    }

    /**
     * Sum of all steps; 0 for an empty array.
     */
    public static int countSteps(SensorReading[] readings) {
        int steps = 0;
        for (SensorReading reading : readings) {
            steps += reading.steps;
        }
        return steps;
    }

    public void setCallback(SensorCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing when the device lacks the sensor.
     */
    public abstract void start();

    public abstract void stop();

    /**
     * Called on the main thread (listeners are registered with the main handler); the batch is
     * sent once the events already queued have been read.
     */
    protected void addReading(long eventNanos, int steps) {
        // Example: an event 300 ms old by elapsedRealtimeNanos gets a timestamp 300 ms before
        // currentTimeMillis.
        SensorReading reading = new SensorReading();
        // Sensor time counts from boot; shift it onto the wall clock.
        reading.timestamp = System.currentTimeMillis()
                - (SystemClock.elapsedRealtimeNanos() - eventNanos) / 1000000L;
        reading.steps = steps;
        pending.add(reading);
        // Only the first reading posts flush; the rest join it until flush runs, so events
        // delivered together arrive in one callback.
        if (pending.size() == 1) {
            handler.post(flush);
        }
    }
}

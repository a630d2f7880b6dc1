/*
 * Feeds fake sensor events through Robolectric's sensor manager to StepSensor and collects the
 * reading batches it hands to its callback. The first test uses an accelerometer. It checks that
 * three push-and-release cycles half a second apart count as three steps, that a further rise
 * within the same peak or soon after a step adds none, and that readings carry wall-clock times.
 * The second test uses a hardware step counter. It checks counting from a baseline, across a
 * period change and across a stop and restart, and that its listener hears a screen-off broadcast.
 */
package com.melnovan.common.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepSensorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final List<StepSensor.SensorReading[]> batches = new ArrayList<>();

    private final ShadowSensorManager sensors =
            shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));

    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, long nanos, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setTimestamp(nanos).build());
    }

    /**
     * Idles the main looper so batches are delivered, sums countSteps over them, then clears the
     * list so each call counts only new steps.
     */
    private int idleAndCount() {
        shadowOf(Looper.getMainLooper()).idle();
        int steps = 0;
        for (StepSensor.SensorReading[] batch : batches) {
            steps += StepSensor.countSteps(batch);
        }
        batches.clear();
        return steps;
    }

    @Test
    public void accelerometerPeaksBecomeSteps() {
        Sensor accel = addSensor(Sensor.TYPE_ACCELEROMETER);
        StepSensor sensor = StepSensor.create(app, 0);
        sensor.setCallback(batches::add);
        sensor.start();

        // Values are in m/s² with gravity on z; the rises above g are the pushes.
        float g = SensorManager.GRAVITY_EARTH;
        long t = SystemClock.elapsedRealtimeNanos();
        long step = 500000000L;
        send(accel, t, 0, 0, g);
        for (int i = 1; i <= 3; i++) {
            // Each cycle starts 500 ms after the previous one and rises to g+2 with some sideways
            // motion, then peaks higher 50 ms later and falls to g-2 at 100 ms.
            send(accel, t + i * step, 0, 3, g + 2);      // push: one step
            send(accel, t + i * step + 50000000L, 0, 0, g + 3); // same peak, no new step
            send(accel, t + i * step + 100000000L, 0, 0, g - 2); // back down
        }
        // a second push only 150 ms after the last step is no step
        send(accel, t + 3 * step + 150000000L, 0, 0, g + 4);
        send(accel, t + 3 * step + 200000000L, 0, 0, g - 2);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, batches.size());
        StepSensor.SensorReading[] readings = batches.get(0);
        assertEquals(3, StepSensor.countSteps(readings));
        long now = System.currentTimeMillis();
        // The event sent at t maps to about now, so the first step, 500 ms later, must be within
        // 100 ms of now + 500.
        assertTrue(Math.abs(readings[0].timestamp - (now + 500)) < 100);
        // Consecutive steps must be about 500 ms apart, matching the spacing of the cycles sent.
        assertTrue(Math.abs(readings[1].timestamp - readings[0].timestamp - 500) < 100);

        batches.clear();
        sensor.stop();
        // After stop this event must reach no listener, so the count is zero.
        send(accel, t + 5 * step, 0, 0, g + 3);
        assertEquals(0, idleAndCount());
    }

    @Test
    public void counterCountsIncrementsFromItsBaseline() {
        Sensor counter = addSensor(Sensor.TYPE_STEP_COUNTER);
        // The system feature together with a step-counter sensor makes create return the
        // hardware-backed variant.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        StepSensor sensor = StepSensor.create(app);
        assertTrue(sensor instanceof HardwareStepSensor);
        sensor.setCallback(batches::add);
        final boolean[] screenOff = new boolean[1];
        ((HardwareStepSensor) sensor).setListener(new HardwareStepSensor.Listener() {
            public void onScreenOn() {}
            public void onScreenOff() { screenOff[0] = true; }
            public void onConnectivityChanged() {}
        });
        sensor.start();
        long t = SystemClock.elapsedRealtimeNanos();

        // The counter reports steps since boot; the first value only sets the baseline, so it
        // counts zero.
        send(counter, t, 1000);       // steps since boot: the baseline
        assertEquals(0, idleAndCount());
        send(counter, t + 1, 1003);
        send(counter, t + 2, 1010);
        // 1003 adds 3 and 1010 adds 7, so the total is 10 above the baseline of 1000.
        assertEquals(10, idleAndCount());

        // a new period keeps the baseline
        ((HardwareStepSensor) sensor).setPeriod(300000000).restart();
        // 1012 counts as 2 from the last value of 1010, so the restart did not take it as a new
        // baseline.
        send(counter, t + 3, 1012);
        assertEquals(2, idleAndCount());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screenOff[0]);

        // steps made while stopped are not counted
        sensor.stop();
        sensor.start();
        // After stop and start, 1050 becomes the new baseline, so only the single step to 1051
        // counts.
        send(counter, t + 4, 1050);
        send(counter, t + 5, 1051);
        assertEquals(1, idleAndCount());
    }
}

package com.melnovan.common.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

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
public class MotionMonitorTest {

    private static final long SECOND = 1000000000L;

    @Test
    public void reportsOnlyChangesBetweenMovingAndStill() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accel);
        final List<Boolean> modes = new ArrayList<>();
        MotionMonitor monitor = new MotionMonitor(app);
        monitor.start(modes::add);

        float g = SensorManager.GRAVITY_EARTH;
        float[][] samples = {{0, 0, g}, {0, 3, g}, {0, 0, g + 2}, {0, 0, g}, {0, 0, g}, {0, 0, g}};
        long[] seconds = {0, 1, 2, 5, 11, 12};
        for (int i = 0; i < samples.length; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
                    .setValues(samples[i]).setTimestamp(seconds[i] * SECOND).build());
        }
        // moving from the first jolt; still once 10 s passed without one
        assertEquals(List.of(true, false), modes);

        monitor.stop();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
                .setValues(new float[] {5, 5, g}).setTimestamp(13 * SECOND).build());
        assertEquals(2, modes.size());
    }
}

package com.melnovan.common.sensor;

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
public class SensorMonitorTest {

    @Test
    public void firstShakeStartsTheStepTest() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accel);
        final List<String> events = new ArrayList<>();
        SensorMonitor monitor = new SensorMonitor(app);
        monitor.setListener(new SensorListener() {
            public void onSensorsReady() { events.add("ready"); }
            public void onSensorsStopped() { events.add("stopped"); }
            public void onStepTestStart() { events.add("test"); }
        });

        float g = SensorManager.GRAVITY_EARTH;
        // a walking step is no shake; two shakes start one test
        for (float[] values : new float[][] {{0, 3, g}, {0, 18, g}, {0, -18, g}}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
                    .setValues(values).setTimestamp(1).build());
        }
        monitor.stop();
        assertEquals(List.of("ready", "test", "stopped"), events);
        assertEquals(0, sensors.getListeners().size());
    }
}

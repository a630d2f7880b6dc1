package com.melnovan.slife;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;

import com.melnovan.slife.database.DatabaseHelper;
import com.melnovan.slife.manager.DataGenerator;
import com.melnovan.slife.manager.ScheduledReporter;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.service.MotionService;
import com.melnovan.slife.ui.notification.BaseNotifier;
import com.melnovan.slife.ui.notification.StepNotifier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Shared by the app-cycle tests. Robolectric makes a new SlifeApplication for every test but keeps
 * static fields: the settings and the database stay, and singletons keep the Application they were
 * made with. So a test starts from an empty database with the settings it needs, and {@link
 * #forget()} leaves a new user's start to the next test.
 */
public final class AppTests {

    private AppTests() {
    }

    /** This test's app as a user who has finished the profile finds it, with no data yet. */
    public static SlifeApplication returningUser() throws Exception {
        SlifeApplication app = (SlifeApplication) RuntimeEnvironment.getApplication();
        SQLiteDatabase db = DatabaseHelper.getInstance(app).getWritableDatabase();
        // Only the rows go; the tables stay, in the database the singleton may still hold from an
        // earlier test.
        for (String table : new String[] { "daily_report", "activity", "activity_sub", "location", "app_state" }) {
            db.delete(table, null, null);
        }
        AppSettings settings = SlifeApplication.getSettings();
        settings.setProfilesFinished(true);
        settings.setSlifeEnabled(true);
        settings.setPowerSave(false);
        settings.setNoticeEnabled(true);
        settings.setHomeUsageFinished(false);
        settings.setLastTotalUpdateTime(0);
        set(DataGenerator.class, null, "generating", false);
        resetMotionState();
        // The notifier singleton keeps the Application it was made with; its context and manager
        // are pointed at this test's app.
        StepNotifier notifier = StepNotifier.getInstance();
        set(BaseNotifier.class, notifier, "context", app);
        set(BaseNotifier.class, notifier, "notificationManager", app.getSystemService(Context.NOTIFICATION_SERVICE));
        return app;
    }

    /**
     * Drops the settings and the database, so that the next test's app makes new ones. The old
     * database stays open for the singletons that still hold it. The hourly reporter's timer of
     * this app stops: its first run, a second after the start, would else meet the next test's
     * app half made.
     */
    public static void forget() throws Exception {
        // Stops the timer before the singletons are dropped; see the note above.
        ScheduledReporter.getInstance().stop();
        resetMotionState();
        set(DatabaseHelper.class, null, "instance", null);
        set(AppSettings.class, null, "instance", null);
    }

    /** The step service's snapshot, as at the first start: not walking, today's steps. */
    private static void resetMotionState() throws Exception {
        // The snapshot's constructor is not public, hence setAccessible.
        Constructor<MotionService.MotionState> state = MotionService.MotionState.class.getDeclaredConstructor();
        state.setAccessible(true);
        set(MotionService.class, null, "state", state.newInstance());
    }

    /** An accelerometer that the app's own pedometer listens to. */
    public static Sensor accelerometer(Context context) {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        return sensor;
    }

    /** Half a second a step, as a phone in a pocket feels them, each batch handed on as it comes. */
    public static void walk(Context context, Sensor accelerometer, int steps) {
        float g = SensorManager.GRAVITY_EARTH;
        // Each step swings the z axis 2 m/s² above, then below, gravity, with 3 m/s² on y in the
        // first reading.
        shake(context, accelerometer, steps, 0, 3, g + 2, 0, 0, g - 2);
    }

    /**
     * Every half second of the clock, the accelerometer reads the first three values, and a tenth of
     * a second later the next three.
     */
    public static void shake(Context context, Sensor accelerometer, int times, float... values) {
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        // One reading at rest, gravity on z only, before the first step.
        send(sensors, accelerometer, SystemClock.elapsedRealtimeNanos(), 0, 0, SensorManager.GRAVITY_EARTH);
        for (int i = 1; i <= times; i++) {
            // Advances the shadow clock by 500 ms, so the timestamps read next are half a second
            // apart.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            long t = SystemClock.elapsedRealtimeNanos();
            send(sensors, accelerometer, t, values[0], values[1], values[2]);
            // 100,000,000 ns is 0.1 s after the first reading.
            send(sensors, accelerometer, t + 100000000L, values[3], values[4], values[5]);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(ShadowSensorManager sensors, Sensor sensor, long nanos, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setTimestamp(nanos).build());
    }

    /**
     * With a null target this sets a static field.
     */
    static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}

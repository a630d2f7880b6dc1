/*
 * Drives MotionService and LocationService under Robolectric for a returning user. Accelerometer
 * readings come from AppTests helpers and location fixes from the shadow LocationManager. The
 * tests follow counted steps into today's report, the step-update and widget broadcasts and the
 * ongoing notification. They check that a walk moves location requests from the network provider
 * to GPS and logs start and stop rows, and that jolts without a step's push count nothing. They
 * also check that a restart writes the missing stop row at the last saved heartbeat.
 */
package com.melnovan.slife.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melnovan.slife.AppTests;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.appwidgets.SlifeWidget;
import com.melnovan.slife.codes.LogEvent;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.model.AppState;
import com.melnovan.slife.model.LocationRecord;
import com.melnovan.slife.storage.dao.AppStateDao;
import com.melnovan.slife.storage.dao.LocationDao;
import com.melnovan.slife.service.tracing.StepTracer;
import com.melnovan.slife.receiver.StepActions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.List;

/** The step and location services as the app starts them, fed by the phone's sensors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesTest {

    private SlifeApplication app;

    @Before
    public void setUp() throws Exception {
        app = AppTests.returningUser();
    }

    @After
    public void tearDown() throws Exception {
        AppTests.forget();
    }

    @Test
    public void stepsReachReportBroadcastsNotificationAndWidget() {
        Sensor accelerometer = AppTests.accelerometer(app);
        // counted today before the service (re)started
        SlifeApplication.getReportDao().addStepsToday(100);
        // The three steps walked below must add to the 100 already stored, giving 103 rather than
        // 3.
        Robolectric.buildService(MotionService.class).create();

        AppTests.walk(app, accelerometer, 3);

        assertEquals(103, SlifeApplication.getReportDao().getToday().getStep());
        Intent update = last(StepActions.ACTION_STEP_UPDATE);
        assertEquals(103, update.getIntExtra("step", -1));
        // No correction was made, so fixedStep is 0; the broadcast carries it beside the sensor
        // total.
        assertEquals(0, update.getIntExtra("fixedStep", -1));
        assertEquals(SlifeWidget.TYPE_REFRESH, last(SlifeWidget.ACTION_UPDATE).getIntExtra("type", 0));

        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Notification id 1 is the service's ongoing step notice; inflating its content view gives
        // the step figure the user sees.
        Notification notice = notices.getNotification(1);
        assertTrue((notice.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View shown = notice.contentView.apply(app, null);
        assertEquals("103", ((TextView) shown.findViewById(R.id.step_value)).getText().toString());

        // settings: the notification turned off
        SlifeApplication.getSlifeManager().setNoticeEnabled(false);
        // Turning notices off removes that notification at once, with no further steps needed.
        assertNull(notices.getNotification(1));
    }

    @Test
    public void aWalkIsAnnouncedLoggedFineAndClosedAfterItsLastStep() throws Exception {
        Sensor accelerometer = AppTests.accelerometer(app);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        Robolectric.buildService(MotionService.class).create();
        Robolectric.buildService(LocationService.class).create();

        // While the phone is still, location comes only from the network provider, every 60 s, and
        // GPS is not requested.
        assertEquals(60000, gps.getLegacyLocationRequests(LocationManager.NETWORK_PROVIDER).get(0).getIntervalMillis());
        assertTrue(gps.getLegacyLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        // This fix makes the first row. It reads STAY with 0 steps, because no step has been taken
        // yet.
        LocationRecord still = fix(gps, LocationManager.NETWORK_PROVIDER, 0f, 1);
        assertEquals(MotionState.STAY, still.getSensorState());
        assertEquals(0, still.getStep());

        // six seconds of walking: long enough for the motion monitor to see a moving phone
        AppTests.walk(app, accelerometer, 12);

        // The walk is announced once, and location requests switch to GPS every 5 s, dropping the
        // network request.
        assertEquals(1, count(StepActions.ACTION_STEP_START));
        assertEquals(5000, gps.getLegacyLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        assertTrue(gps.getLegacyLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        // The second row, logged during the walk, reads WALK and carries the 12 steps counted so
        // far.
        LocationRecord walking = fix(gps, LocationManager.GPS_PROVIDER, 1.4f, 2);
        assertEquals(MotionState.WALK, walking.getSensorState());
        assertEquals(12, walking.getStep());
        assertEquals(0, count(StepActions.ACTION_STEP_STOP));

        // the phone lies still, then the step window after the last step runs out
        float g = SensorManager.GRAVITY_EARTH;
        AppTests.shake(app, accelerometer, 12, 0, 0, g, 0, 0, g);
        // Advancing the main looper by StepTracer.WINDOW_MS lets the window after the last step
        // run out, which is what sends STEP_STOP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StepTracer.WINDOW_MS));

        assertEquals(1, count(StepActions.ACTION_STEP_STOP));
        // The start row carries the first step's count, 1, and the stop row the last, 12. The stop
        // is dated at or before the walking fix, so it keeps the last step's time rather than the
        // end of the window.
        List<AppState> rows = new AppStateDao(app).listBetween(0, Long.MAX_VALUE, LogEvent.STEP_EVENTS);
        assertEquals(2, rows.size());
        assertEquals(LogEvent.STEP_START, rows.get(0).getFlag());
        assertEquals(1, rows.get(0).getStep());
        assertEquals(LogEvent.STEP_STOP, rows.get(1).getFlag());
        assertEquals(12, rows.get(1).getStep());
        assertTrue(rows.get(1).getTime() <= walking.getTime());
    }

    @Test
    public void aPhoneCarriedWithoutStepsAnnouncesNoWalk() {
        Sensor accelerometer = AppTests.accelerometer(app);
        Robolectric.buildService(MotionService.class).create();

        // eight seconds in a bag: jolts, but none a step's push
        float g = SensorManager.GRAVITY_EARTH;
        AppTests.shake(app, accelerometer, 16, 0, 0, g + 1.8f, 0, 0, g - 1.8f);
        // Readings swing 1.8 above and below gravity. Even after the window passes, the test
        // expects no step, no start broadcast and no step row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StepTracer.WINDOW_MS));

        assertEquals(0, SlifeApplication.getReportDao().getToday().getStep());
        assertEquals(0, count(StepActions.ACTION_STEP_START));
        assertEquals(0, new AppStateDao(app).countBetween(0, Long.MAX_VALUE, LogEvent.STEP_EVENTS));
    }

    @Test
    public void restartClosesTheDeadGapAtTheLastHeartbeat() {
        // An APP_START an hour old, together with a heartbeat half an hour old carrying 40 steps,
        // models a process that died without logging its stop.
        long now = System.currentTimeMillis();
        AppStateDao flags = new AppStateDao(app);
        flags.insertState(LogEvent.APP_START, 0, now - 3600000);
        // the process died half an hour ago, with 40 steps counted
        app.getSharedPreferences("Tracer", Context.MODE_PRIVATE).edit()
                .putLong("MotionService_time", now - 1800000).putInt("MotionService_step", 40).commit();

        // Creating the service reads the Tracer preferences. It writes APP_STOP at the saved
        // heartbeat time with the saved step count, then a fresh APP_START at the current time,
        // which makes three APP_EVENTS rows.
        Robolectric.buildService(MotionService.class).create();

        List<AppState> rows = flags.listBetween(0, Long.MAX_VALUE, LogEvent.APP_EVENTS);
        assertEquals(3, rows.size());
        assertEquals(LogEvent.APP_STOP, rows.get(1).getFlag());
        assertEquals(now - 1800000, rows.get(1).getTime());
        assertEquals(40, rows.get(1).getStep());
        assertEquals(LogEvent.APP_START, rows.get(2).getFlag());
        assertTrue(rows.get(2).getTime() >= now);
    }

    /** Hands the phone a location fix and waits for the row it logs. */
    private LocationRecord fix(ShadowLocationManager gps, String provider, float speed, int rows) throws Exception {
        Location location = new Location(provider);
        location.setLatitude(31.2);
        location.setLongitude(121.4);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        gps.simulateLocation(location);
        LocationDao dao = new LocationDao(app);
        // The rows are written apart from the test thread, so the helper polls every 10 ms, up to
        // 500 rounds. It then asserts the exact count, so an extra row fails as well as a missing
        // one.
        for (int i = 0; i < 500 && dao.listBetweenTimes(0, Long.MAX_VALUE).size() < rows; i++) {
            Thread.sleep(10);
        }
        List<LocationRecord> logged = dao.listBetweenTimes(0, Long.MAX_VALUE);
        assertEquals(rows, logged.size());
        return logged.get(rows - 1);
    }

    /**
     * Counts every broadcast with this action that the app has sent since the test began.
     */
    private int count(String action) {
        int sent = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                sent++;
            }
        }
        return sent;
    }

    /**
     * Scans from the newest broadcast backwards and returns the latest with this action, or null
     * if none was sent.
     */
    private Intent last(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }
}

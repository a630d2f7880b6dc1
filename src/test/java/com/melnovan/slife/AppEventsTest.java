/*
 * Drives the running app through what reaches it from outside: widget update broadcasts and
 * clicks, the enable-switch broadcast, screen-on broadcasts and a start of the splash screen. Each
 * test begins from AppTests.returningUser, with empty tables and the profile finished, and tests
 * change the settings flags before each event. Every broadcast is followed by idling the main
 * looper, so the receivers run before the checks. The helpers read back what the app sent: last
 * scans the broadcasts Robolectric has recorded, and screenOn polls until a generation that began
 * has sent its step reload.
 */
package com.melnovan.slife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.appwidgets.SlifeWidget;
import com.melnovan.slife.codes.LogEvent;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.receiver.SlifeEvents;
import com.melnovan.slife.receiver.StepActions;
import com.melnovan.slife.service.LocationService;
import com.melnovan.slife.service.MotionService;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.storage.dao.AppStateDao;
import com.melnovan.slife.storage.dao.LocationDao;
import com.melnovan.slife.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** What reaches the running app from outside: the widget, the system switch, the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppEventsTest {

    private SlifeApplication app;
    /**
     * Read after returningUser has configured it, so flag changes made through it are the ones the
     * app sees at its next event.
     */
    private AppSettings settings;

    @Before
    public void setUp() throws Exception {
        app = AppTests.returningUser();
        settings = SlifeApplication.getSettings();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the reporter timer and drops the database and settings singletons so that the next
        // test's app builds new ones.
        AppTests.forget();
    }

    /**
     * The widget is first drawn with the profile unfinished and the app off, then redrawn after
     * the profile is finished, and finally its off layout is clicked.
     */
    @Test
    public void widgetRefreshesOnItsBroadcastAndItsOffLayoutTurnsTheAppOn() {
        settings.setProfilesFinished(false);
        settings.setSlifeEnabled(false);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(SlifeWidget.class, R.layout.widget_provider);
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.widget_cal_tip).getVisibility());
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.widget_layout_on).getVisibility());

        settings.setProfilesFinished(true);
        // The broadcast is delivered through the main looper, so the idle below is what lets the
        // widget redraw before the checks.
        SlifeWidget.sendUpdateBroadcast();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.widget_cal_tip).getVisibility());
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.widget_progress_burnt).getVisibility());

        // The click is handled on the main looper too; the test expects it to enable the app and
        // swap the on layout in for the off layout.
        widgets.getViewFor(id).findViewById(R.id.widget_layout_off).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isSlifeEnabled());
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.widget_layout_on).getVisibility());
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.widget_layout_off).getVisibility());
    }

    @Test
    public void systemSwitchTurnsTheAppOffAndOn() {
        ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Both services are reported as running so that switching off has services to stop; the
        // stops are expected in this order, motion first and then location.
        shadowOf(activities).setServices(running(MotionService.class, LocationService.class));
        // The action and extra key are written as plain strings, as an outside sender would write
        // them.
        app.sendBroadcast(new Intent("slife_switch_action").putExtra("slife_enabled_key", false));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(settings.isSlifeEnabled());
        // The default is true, so a broadcast without the extra fails this check.
        assertFalse(lastEnabledBroadcast().getBooleanExtra(SlifeEvents.EXTRA_ENABLED, true));
        assertEquals(MotionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // An empty running list lets the switch-on path find nothing running and start both
        // services.
        shadowOf(activities).setServices(new ArrayList<ActivityManager.RunningServiceInfo>());
        app.sendBroadcast(new Intent("slife_switch_action").putExtra("slife_enabled_key", true));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.isSlifeEnabled());
        // The default is false here for the same reason.
        assertTrue(lastEnabledBroadcast().getBooleanExtra(SlifeEvents.EXTRA_ENABLED, false));
        assertEquals(MotionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void screenOnBuildsTodaysActivities() throws Exception {
        DailyReport today = SlifeApplication.getTodayReport();
        long now = System.currentTimeMillis();
        // The start is ten minutes ago, or midnight if that is later, so the app-start event
        // always falls on today: at 12:00 it is 11:50, and at 00:04 it is 00:00.
        long start = Math.max(DateUtils.startOfDay(new Date(now)).getTime(), now - 600000);
        new AppStateDao(app).insertState(LogEvent.APP_START, 0, start);
        LocationDao locations = new LocationDao(app);
        for (int i = 1; i <= 3; i++) {
            // Three stay fixes at the quarter points between start and now; for a 600000 ms span
            // they fall at start+150000, +300000 and +450000.
            locations.createLocation(MotionState.STAY, start + i * (now - start) / 4, 0);
        }

        screenOn();

        List<Activity2> built = new ActivityDao(app).findByDailyReport(today.getId());
        // The three stays are expected to become a single STAY activity.
        assertEquals(1, built.size());
        assertEquals(MotionState.STAY, built.get(0).getMoveType());
    }

    @Test
    public void generationWaitsForTheProfileAndRunsOnceAMinute() throws Exception {
        settings.setProfilesFinished(false);
        screenOn();
        // With the profile unfinished, a last update time still at 0 shows that no generation ran,
        // and it also makes screenOn return without waiting.
        assertEquals(0, settings.getLastTotalUpdateTime());

        settings.setProfilesFinished(true);
        screenOn();
        // The step reload broadcast is taken as the sign that the generation ran to its end.
        assertNotNull(last(StepActions.ACTION_STEP_RELOAD));

        // A last run 30 seconds ago lies inside the one-minute window, so screen-on must leave the
        // time unchanged.
        long halfAMinuteAgo = System.currentTimeMillis() - 30000;
        settings.setLastTotalUpdateTime(halfAMinuteAgo);
        screenOn();
        assertEquals(halfAMinuteAgo, settings.getLastTotalUpdateTime());
    }

    @Test
    public void servicesStartOnceTheProfileIsFinished() {
        settings.setProfilesFinished(false);
        // With the profile unfinished, the splash screen's full setup must start no service.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());

        settings.setProfilesFinished(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Once the profile is finished, the motion service is expected to start first and the
        // location service after it.
        assertEquals(MotionService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** Turns the screen on and waits for a generation that starts to end with a reload of the steps. */
    private void screenOn() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // The loop waits only while the update time is nonzero (a generation began) and no reload
        // has been seen, for at most 1000 rounds of idling plus 5 ms. Reloads recorded earlier in
        // the same test also end the wait.
        for (int i = 0; i < 1000 && settings.getLastTotalUpdateTime() != 0 && last(StepActions.ACTION_STEP_RELOAD) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private Intent lastEnabledBroadcast() {
        Intent sent = last(SlifeEvents.ACTION_ENABLED_CHANGED);
        // The enabled-change broadcast must carry the app's event category, not only the action.
        assertTrue(sent.hasCategory(SlifeEvents.CATEGORY_EVENT));
        return sent;
    }

    /**
     * Scans from the newest recorded broadcast backwards, so it returns the latest match, or null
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

    /**
     * Only each entry's service component is set, which is the field these tests depend on.
     */
    private List<ActivityManager.RunningServiceInfo> running(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<ActivityManager.RunningServiceInfo>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            list.add(info);
        }
        return list;
    }
}

/*
 * Drives Home's settings list and the pages it opens. open() builds HomeActivity, idles it and
 * clears the services it started; row() then finds a list row by its title text, scrolling the
 * ListView when the row is off-screen. tapSwitch() and clickRow() act on that row and idle. Each
 * test then checks AppSettings, the services recorded as started or stopped by ShadowApplication,
 * the popups shown, or the next started activity, which follow() builds as the system would.
 * running() sets what the activity manager reports as running before a switch is tapped.
 */
package com.melnovan.slife.ui;

import static com.melnovan.slife.ui.Screens.idle;
import static com.melnovan.slife.ui.Screens.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.service.LocationService;
import com.melnovan.slife.service.MotionService;
import com.melnovan.slife.ui.notification.StepNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The settings page of Home (menu "Settings"), its pages and the advanced settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    @Test
    public void switchesStopAndStartServicesPowerSaveAndNotification() throws Exception {
        // Replaces the settings singleton left from an earlier test's Application, then marks
        // profiles as done.
        AppSettings settings = Screens.freshSettings();
        settings.setProfilesFinished(true);
        HomeActivity home = open();
        shot(home, "settings-1-list");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The stop assertions below expect both services, so both are reported as running first.
        running(MotionService.class, LocationService.class);

        tapSwitch(home, R.string.ENABLE_SLIFE);
        assertFalse(settings.isSlifeEnabled());
        // getNextStoppedService() takes the stops in order, so the motion service must be stopped
        // before the location service.
        assertEquals(MotionService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals(LocationService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // Called with no classes, this empties the reported list, so re-enabling sees nothing
        // running.
        running();
        // Clears the earlier started services so the next-started checks below see only what this
        // tap started.
        app.clearStartedServices();
        tapSwitch(home, R.string.ENABLE_SLIFE);
        assertTrue(settings.isSlifeEnabled());
        assertEquals(MotionService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(LocationService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        running(MotionService.class, LocationService.class);
        // Power save stops the location service only: after it, the queue of stopped services is
        // empty.
        tapSwitch(home, R.string.POWER_SAVE_MODE);
        assertTrue(settings.isPowerSave());
        assertEquals(LocationService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertNull(app.getNextStoppedService());
        // The tip icon inside the row opens its own popup, separate from a tap on the row.
        row(home, R.string.POWER_SAVE_MODE).findViewById(R.id.tipView).performClick();
        idle(500);
        PopupWindow tip = app.getLatestPopupWindow();
        assertTrue(tip.isShowing());
        // A popup lives in its own window, so its root view is drawn instead of the activity's.
        shot(tip.getContentView().getRootView(), "settings-1-power-save-tip");
        assertEquals(home.getString(R.string.POWER_SAVE_TIPS),
                ((TextView) tip.getContentView().findViewById(R.id.text_info)).getText().toString());

        // Showing the notification first makes its removal by the switch observable.
        StepNotifier.getInstance().refresh();
        assertTrue(StepNotifier.getInstance().isNotificationShown());
        tapSwitch(home, R.string.NOTIFICATIONS);
        assertFalse(settings.isNoticeEnabled());
        assertFalse(StepNotifier.getInstance().isNotificationShown());

        // Switched off outside the app (the system switch): the stored setting follows.
        home.sendBroadcast(new Intent("slife_switch_action").setPackage(home.getPackageName())
                .putExtra("slife_enabled_key", false));
        // Lets the broadcast reach its receiver on the main looper before the stored setting is
        // read.
        idle(500);
        assertFalse(settings.isSlifeEnabled());
    }

    @Test
    public void choicesAndPagesOpenFromTheirRows() throws Exception {
        AppSettings settings = Screens.freshSettings();
        settings.setProfilesFinished(true);
        // Starts from map type 1, so picking the second map changes the stored value to 2.
        settings.setMapType(1);
        HomeActivity home = open();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        clickRow(home, R.string.MEASUREMENT_UNITS);
        app.getLatestPopupWindow().getContentView().findViewById(R.id.btn_imperial).performClick();
        idle(500);
        assertFalse(settings.isMetricUnits());
        assertEquals(home.getString(R.string.IMPERIAL), content(home, R.string.MEASUREMENT_UNITS));
        // Picking a unit closes the popup.
        assertFalse(app.getLatestPopupWindow().isShowing());

        clickRow(home, R.string.MAP_TYPES);
        PopupWindow maps = app.getLatestPopupWindow();
        shot(maps.getContentView().getRootView(), "settings-2-map-popup");
        maps.getContentView().findViewById(R.id.btn_gaode).performClick();
        idle(500);
        assertEquals(2, settings.getMapType());
        assertEquals(home.getString(R.string.GAODE), content(home, R.string.MAP_TYPES));

        clickRow(home, R.string.PRIVACY_POLICY);
        Activity page = follow(home, HtmlActivity.class);
        assertEquals(home.getString(R.string.PRIVACY_POLICY), ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        // The WebView shadow records the URL last loaded, which must be the bundled English
        // privacy page.
        assertEquals("file:///android_asset/html/en/privacy.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.html_webview)).getLastLoadedUrl());
        shot(page, "settings-3-privacy");
        clickRow(home, R.string.TERMS_OF_USE);
        page = follow(home, HtmlActivity.class);
        assertEquals(home.getString(R.string.TERMS_OF_USE), ((TextView) page.findViewById(R.id.text_title)).getText().toString());

        // The counter is read before the click, so the check is for exactly one more opening
        // whatever its starting value.
        int feedback = com.umeng.fb.k.opened;
        clickRow(home, R.string.FEEDBACK);
        assertEquals(feedback + 1, com.umeng.fb.k.opened);

        clickRow(home, R.string.ABOUT_THIS_APP);
        follow(home, GuideActivity.class);

        clickRow(home, R.string.AVAILABLE_TEST);
        page = follow(home, SensorTestActivity.class);
        // When opened from settings, the sensor test shows a back button, and back finishes it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_back).getVisibility());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void sixTapsOnTheTitleShowTheAdvancedSettings() throws Exception {
        AppSettings settings = Screens.freshSettings();
        settings.setProfilesFinished(true);
        HomeActivity home = open();
        // Before any taps, row() scans the whole list and finds no advanced row.
        assertNull(row(home, R.string.ADVANCED_SETTINGS));
        TextView title = (TextView) home.findViewById(R.id.text_title);
        // Six taps in a row, well within the counting window, turn the hidden settings on.
        for (int i = 0; i < 6; i++) {
            title.performClick();
        }
        idle(500);
        assertTrue(settings.isHiddenFunc());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Enabled"));
        shot(home, "settings-4-hidden");

        clickRow(home, R.string.ADVANCED_SETTINGS);
        Activity advanced = follow(home, AdvancedSettingsActivity.class);
        shot(advanced, "settings-5-advanced");
        // The value is read before the tap and compared after it, so the check holds whatever
        // state an earlier run left.
        AdvancedSettingsActivity.AdvancedSettingsPrefs prefs = AdvancedSettingsActivity.AdvancedSettingsPrefs.getInstance();
        boolean logging = prefs.isLogLocEnabled();
        advanced.findViewById(R.id.switch_log_loc).performClick();
        assertEquals(!logging, prefs.isLogLocEnabled());
        View tracker = advanced.findViewById(R.id.switch_log_loc);
        // The switch's grandparent is the page container; its child at index 1 is the entry that
        // opens the location tracker.
        ViewGroup page = (ViewGroup) ((ViewGroup) tracker.getParent()).getParent();
        page.getChildAt(1).performClick();
        assertEquals(LocTrackerActivity.class.getName(),
                shadowOf(advanced).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secretTapsCountOnlyWithinThreeSecondsAndToggle() throws Exception {
        AppSettings settings = Screens.freshSettings();
        settings.setProfilesFinished(true);
        HomeActivity home = open();
        TextView title = (TextView) home.findViewById(R.id.text_title);
        // Five taps, then a 3.1 s wait past the 3 s window, so the next single tap starts a new
        // count at 1 and nothing changes. Five more make 6 within the window and turn the setting
        // on; a 7th tap leaves it on. After another wait, 6 fresh taps turn it off again and the
        // advanced row disappears.
        tap(title, 5);
        idle(3100);
        tap(title, 1);
        assertFalse(settings.isHiddenFunc());
        tap(title, 5);
        assertTrue(settings.isHiddenFunc());
        tap(title, 1);
        assertTrue(settings.isHiddenFunc());
        idle(3100);
        tap(title, 6);
        assertFalse(settings.isHiddenFunc());
        assertNull(row(home, R.string.ADVANCED_SETTINGS));
    }

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
        // The short idle keeps a burst of taps well inside the 3 s window.
        idle(100);
    }

    private static HomeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("home_content", HomeActivity.CONTENT_TRACKER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle(500);
        // Services that Home starts on launch are cleared, so tests see only what their own taps
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return home;
    }

    /** What the system reports as running (Robolectric keeps no list of its own). */
    private static void running(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<ActivityManager.RunningServiceInfo>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(RuntimeEnvironment.getApplication(), service);
            list.add(info);
        }
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // The list replaces whatever the activity manager shadow reported before.
        shadowOf(manager).setServices(list);
    }

    /** The settings row with the given title, scrolled to if the list holds it; else null. */
    private static View row(HomeActivity home, int title) {
        ListView list = (ListView) home.findViewById(R.id.listView);
        for (int position = 0; position < list.getCount(); position++) {
            // getChildAt() counts from the first visible row, so null means this position is
            // off-screen. For example, with row 0 first visible and 8 rows shown, position 9 is
            // null, so setSelection scrolls to it and the idle lets the list lay it out.
            if (list.getChildAt(position - list.getFirstVisiblePosition()) == null) {
                list.setSelection(position);
                idle(100);
            }
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            // Rows without a title view are skipped.
            TextView text = (TextView) row.findViewById(R.id.title);
            if (text != null && text.getText().toString().equals(home.getString(title))) {
                return row;
            }
        }
        return null;
    }

    private static String content(HomeActivity home, int title) {
        return ((TextView) row(home, title).findViewById(R.id.content)).getText().toString();
    }

    private static void tapSwitch(HomeActivity home, int title) {
        row(home, title).findViewById(R.id.switchView).performClick();
        idle(100);
    }

    private static void clickRow(HomeActivity home, int title) {
        row(home, title).performClick();
        idle(500);
    }

    /** Starts the activity that the last click started, as the system would. */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        // Read from the application, which records starts made by any activity, including the one
        // a row click opened.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, as a real launch would.
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle(500);
        return activity;
    }
}

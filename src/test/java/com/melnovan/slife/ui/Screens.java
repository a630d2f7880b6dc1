package com.melnovan.slife.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.database.DatabaseHelper;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.model.LocationRecord;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.storage.dao.DailyReportDao;
import com.melnovan.slife.storage.dao.LocationDao;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the screen tests: users, seeded days, looper time, taps and PNGs of screens. */
final class Screens {

    /**
     * Origin of the seeded day: every stored coordinate is this point or a fixed offset from it.
     */
    static final double LAT = 31.2300, LNG = 121.4700;

    /**
     * A user past the guide, sensor test and profile, with no days stored yet and the day's data
     * generated just now. The database and settings singletons outlive a test's application, so
     * both are reset here.
     */
    static AppSettings settledUser(int mapType) {
        // Only these four tables are emptied; any other table keeps whatever earlier tests stored.
        SQLiteDatabase db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String table : new String[] { "daily_report", "activity", "activity_sub", "location" }) {
            db.delete(table, null, null);
        }
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.setHomeGuideFinished(true);
        settings.setHomeUsageFinished(true);
        settings.setSensorTestFinished(true);
        settings.setProfilesFinished(true);
        settings.setMetricUnits(true);
        settings.setMapType(mapType);
        settings.setLastTotalUpdateTime(System.currentTimeMillis());
        return settings;
    }

    /**
     * Today: a stay, a 10 min walk with a fix each minute going north-east, and a stay where the
     * walk ends. Returns {day id, first stay id, walk id}.
     */
    static long[] seedDay() {
        DailyReportDao days = new DailyReportDao(RuntimeEnvironment.getApplication());
        ActivityDao activities = new ActivityDao(RuntimeEnvironment.getApplication());
        LocationDao locations = new LocationDao(RuntimeEnvironment.getApplication());
        long day = days.createDefaultReport().getId();
        // The day starts 3 h back. The stay runs 0–60 min, the walk 60–70 min and the second stay
        // 70–120 min, so everything ends an hour before now.
        long t0 = System.currentTimeMillis() - 3 * 3600000L;
        long stay = activities.insertActivity(activity(day, 0, t0, t0 + 3600000, LAT, LNG));
        Activity2 walk = activity(day, 1, t0 + 3600000, t0 + 4200000, LAT, LNG);
        walk.setDistance(800);
        walk.setSpeed(1.3);
        walk.setStepCount(1100);
        walk.setCalories(40);
        walk.setId(activities.insertActivity(walk));
        // Eleven records 60 s apart cover the 10 min walk, ends included. Each step adds 0.0006 to
        // latitude and 0.0004 to longitude, so the last one lands at LAT + 0.006, LNG + 0.004,
        // where the second stay is placed.
        for (int i = 0; i <= 10; i++) {
            fix(walk.getStartTime() + i * 60000, LAT + i * 0.0006, LNG + i * 0.0004, 8);
        }
        // Called once all eleven records are stored, after the walk has its id.
        locations.attachToActivity(walk, walk.getId());
        activities.insertActivity(activity(day, 0, t0 + 4200000, t0 + 7200000, LAT + 0.006, LNG + 0.004));
        // mapIntent relies on this order: index 0 is the day, index 2 is the walk.
        return new long[] { day, stay, walk.getId() };
    }

    /** Seeds the day and opens its walk, as Home does. */
    static Intent mapIntent() {
        long[] ids = seedDay();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class);
        intent.putExtra("daily_report_id", ids[0]);
        intent.putExtra("activity_id", ids[2]);
        return intent;
    }

    /** A walking fix as the location tracker stores it. */
    static void fix(long time, double lat, double lng, double accuracy) {
        LocationRecord fix = new LocationRecord();
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(accuracy);
        fix.setSensorState(1);
        fix.setTime(time);
        new LocationDao(RuntimeEnvironment.getApplication()).insertLocation(fix);
    }

    static Activity2 activity(long day, int moveType, long start, long end, double lat, double lng) {
        Activity2 activity = new Activity2();
        activity.setDailyReportId(day);
        activity.setMoveType(moveType);
        activity.setStartTime(start);
        activity.setEndTime(end);
        activity.setLatitude(lat);
        activity.setLongitude(lng);
        return activity;
    }

    static void idle() {
        // Advances the paused main looper by 1 s, which also runs tasks posted for later within
        // that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a view that shows whole on the screen. */
    static void tap(View view) {
        Rect shown = new Rect();
        // A clipped or hidden view fails the test here instead of taking a click that no user
        // could make.
        assertTrue(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight());
        view.performClick();
    }

    /** Draws the window (under @GraphicsMode NATIVE) to target/screens/name.png. */
    static void png(Activity activity, String name) throws Exception {
        png(activity.getWindow().getDecorView(), name);
    }

    static void png(View root, String name) throws Exception {
        // The bitmap has the view's laid-out size; createBitmap throws IllegalArgumentException
        // for a zero width or height, so the view must be laid out first.
        save(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888), root, name);
    }

    static void save(Bitmap bitmap, View view, String name) throws Exception {
        if (view != null) {
            // A null view writes the bitmap as given; share images already drawn are saved this
            // way.
            view.draw(new Canvas(bitmap));
        }
        // The path is relative to the working directory; mkdirs returning false because the folder
        // exists is ignored.
        new File("target/screens").mkdirs();
        FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Drops the settings singleton kept from an earlier test's Application and hands the new one to the app. */
    static AppSettings freshSettings() throws Exception {
        // The singleton must be cleared before getInstance so it is rebuilt on the current
        // application.
        Field field = AppSettings.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        // The application holds its own reference, so it is swapped too; otherwise the app keeps
        // writing to the old object.
        field = SlifeApplication.class.getDeclaredField("settings");
        field.setAccessible(true);
        field.set(SlifeApplication.getInstance(), settings);
        return settings;
    }

    private static void dropDisappeared(View view) throws Exception {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A hidden ViewGroup field; it can be null when no child has disappeared yet.
            Field field = ViewGroup.class.getDeclaredField("mDisappearingChildren");
            field.setAccessible(true);
            List<?> gone = (List<?>) field.get(group);
            // Iterates a copy, because removing from the list while walking it would throw
            // ConcurrentModificationException. Children still animating are kept.
            for (Object child : gone == null ? new ArrayList<Object>() : new ArrayList<Object>(gone)) {
                if (((View) child).getAnimation() == null) {
                    gone.remove(child);
                }
            }
            // A removed view can sit at any depth, so every nested group is pruned.
            for (int i = 0; i < group.getChildCount(); i++) {
                dropDisappeared(group.getChildAt(i));
            }
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks the view with the given id, then lets its transition run. */
    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (!view.performClick()) {
            // performClick returns false when no click listener is set; the message gives the id's
            // entry name so the failing view is known.
            throw new AssertionError("not clickable: " + activity.getResources().getResourceEntryName(id));
        }
        // 500 ms of looper time lets the click's transition run before the next step.
        idle(500);
    }

    /**
     * Draws the window into target/screens/settings-NAME.png. Robolectric runs a view animation
     * without drawing, so a view removed with an exit animation would stay among its parent's
     * disappearing children (a real draw drops it when the animation ends): ended ones are
     * dropped first.
     */
    static void shot(Activity activity, String name) throws Exception {
        shot(activity.getWindow().getDecorView(), name);
    }

    /** Draws a window's root view (an activity's, or a popup's). */
    static void shot(View root, String name) throws Exception {
        // Animations must first reach their end, because dropDisappeared keeps any child that
        // still has one.
        idle(100);
        dropDisappeared(root);
        png(root, "settings-" + name);
    }
}

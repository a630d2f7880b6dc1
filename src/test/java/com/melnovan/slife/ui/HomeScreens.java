/*
 * Helpers that drive the app's screens under Robolectric the way a user would. freshApp clears the
 * settings and database singletons and the generator flag, then reruns the application's module
 * setup, so each test starts from its own state. seedDay writes reports and activities straight
 * through the DAOs. open, tap, drag and menu each end by calling frames, which idles the main
 * looper and draws the window 60 times so that animations and scrolls finish before the test
 * looks. The text and find helpers walk the view tree depth first, and png renders the same tree
 * to a file.
 */
package com.melnovan.slife.ui;

import static com.melnovan.slife.ui.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.database.DatabaseHelper;
import com.melnovan.slife.manager.DataGenerator;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.storage.dao.DailyReportDao;
import com.melnovan.slife.ui.widget.SlidingPaneLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;

/** Drives the app's screens as a user would: start, tap, wait, look. */
final class HomeScreens {

    private HomeScreens() {
    }

    /**
     * This test's application, with the settings and database singletons built on it. View
     * animations run for real (as frames are drawn), so fragment and popup animations end as on a
     * device; {@link #done()} turns that off again.
     */
    static SlifeApplication freshApp() throws Exception {
        // Set before any activity starts, so fragment and popup animations advance with drawn
        // frames; the setting is static and outlives the test, hence done().
        ShadowView.setUseRealViewAnimations(true);
        SlifeApplication app = (SlifeApplication) RuntimeEnvironment.getApplication();
        // The singletons are cleared before initModules runs, so it builds new ones on this
        // application instead of keeping an earlier test's. generating is reset so that settle()
        // never waits on a flag an earlier run left true.
        setStatic(AppSettings.class, "instance", null);
        setStatic(DatabaseHelper.class, "instance", null);
        setStatic(DataGenerator.class, "generating", false);
        Cloud.freshServices();
        // initModules is private, so it is called by reflection; a failure inside it surfaces as
        // an exception from invoke.
        Method init = SlifeApplication.class.getDeclaredMethod("initModules");
        init.setAccessible(true);
        init.invoke(app);
        return app;
    }

    static void done() {
        ShadowView.setUseRealViewAnimations(false);
    }

    /**
     * Writes a private static field; the null receiver works only because the field is static.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The flags a finished onboarding leaves behind. */
    static void onboarded() {
        AppSettings settings = SlifeApplication.getSettings();
        settings.setHomeGuideFinished(true);
        settings.setSensorTestFinished(true);
        settings.setProfilesFinished(true);
        settings.setHomeUsageFinished(true);
    }

    /**
     * Stores a day as the generator leaves it: the report with its totals and one activity per
     * move type, an hour each from 8:00. Returns the report's id.
     */
    static long seedDay(int daysAgo, int steps, double calories, double meters, long millis, int... moveTypes) {
        // The seeded day starts at 8:00 local time, daysAgo days back; 0 means today.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        day.set(Calendar.HOUR_OF_DAY, 8);
        day.set(Calendar.MINUTE, 0);
        DailyReportDao reports = new DailyReportDao(RuntimeEnvironment.getApplication());
        // An existing report for that date is reused and overwritten. Seeding the same day twice
        // keeps one report but adds a second set of activities.
        DailyReport report = reports.getByDate(day.getTime());
        if (report == null) {
            report = new DailyReport();
            report.setDate(DailyReportDao.formatDate(day.getTime()));
            report.setId(reports.insertReport(report));
        }
        // Past days are marked finished and uploaded, while today stays open as a day still being
        // counted.
        report.setFinish(daysAgo > 0);
        report.setUpload(daysAgo > 0);
        report.setCalories(calories);
        report.setDistance(meters);
        report.setTime(millis);
        reports.updateReport(report);
        reports.addSteps(day.getTime(), steps);
        ActivityDao activities = new ActivityDao(RuntimeEnvironment.getApplication());
        long start = day.getTimeInMillis();
        // Each move type gets the next hour. With STAY, RUN the stay covers 8:00 to 9:00 and the
        // run covers 9:00 to 10:00, each with steps / moveTypes.length steps, for example 12000 /
        // 2 = 6000. With no move types the loop never runs, so no division by zero occurs.
        for (int type : moveTypes) {
            Activity2 activity = new Activity2();
            activity.setDailyReportId(report.getId());
            activity.setMoveType(type);
            activity.setStartTime(start);
            activity.setEndTime(start + 3600000L);
            activity.setStepCount(steps / moveTypes.length);
            activity.setPlace("Place " + type);
            long id = activities.insertActivity(activity);
            // The same object is reused for the sub-activity. Its parent id is the stay's new row
            // id, and it spans 8:10 to 8:30 of the stay's hour, 600000 to 1800000 ms after start.
            if (type == MotionState.STAY) {
                // a stay keeps its steps as a walk inside it
                activity.setActivityPid(id);
                activity.setMoveType(MotionState.WALK);
                activity.setStartTime(start + 600000L);
                activity.setEndTime(start + 1800000L);
                activities.insertSubActivity(activity);
            }
            start += 3600000L;
        }
        return report.getId();
    }

    /**
     * setup() takes the activity through create, start, resume and first layout; frames then lets
     * entry animations and posted work finish.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        frames(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Expects the app to have asked for an activity; the class named in that recorded intent is
     * opened with the intent itself.
     */
    static Activity openNext() throws Exception {
        Intent next = nextStarted();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return open(type, next);
    }

    /**
     * Each call takes the recorded intent off the queue, so a second call returns the next one, or
     * null.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the data generator has finished its run (it works on its own thread). */
    static void settle() throws Exception {
        Field generating = DataGenerator.class.getDeclaredField("generating");
        generating.setAccessible(true);
        // The deadline is 20 seconds, in nanoseconds. Once it passes, the loop stops even if the
        // flag is still set, and settle returns without failing.
        long end = System.nanoTime() + 20000000000L;
        do {
            // idle(100) handles main-thread work, while the 5 ms sleep gives the generator's own
            // thread real time. The final idle(600) lets the UI take in the generator's results.
            idle(100);
            Thread.sleep(5);
        } while (generating.getBoolean(null) && System.nanoTime() < end);
        idle(600);
    }

    static void tap(View view) {
        // The root is taken before the click, since the click may take the view out of its window.
        View root = view.getRootView();
        view.performClick();
        frames(root);
    }

    /**
     * Lets a second pass, drawing each frame at its time (as the window would) so that scrolls
     * and view animations move on.
     */
    static void frames(View root) {
        // Width and height are clamped to at least 1 because createBitmap rejects zero sizes,
        // which a view not yet laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 60 rounds of 16 ms, about one second at 60 frames a second, each followed by a draw so
        // that drawing-driven animations advance.
        for (int i = 0; i < 60; i++) {
            idle(16);
            draw(root, canvas);
        }
        bitmap.recycle();
    }

    private static void draw(View root, Canvas canvas) {
        try {
            // View animations read the time from the window's attach info, which drawing to a
            // plain canvas does not refresh, so it is set to the current uptime by reflection. A
            // detached root has no attach info and is drawn as is.
            Field info = View.class.getDeclaredField("mAttachInfo");
            info.setAccessible(true);
            Object attachInfo = info.get(root);
            if (attachInfo != null) {
                Field time = attachInfo.getClass().getDeclaredField("mDrawingTime");
                time.setAccessible(true);
                time.setLong(attachInfo, SystemClock.uptimeMillis());
            }
        } catch (ReflectiveOperationException e) {
            // A missing hidden field fails the test instead of drawing with a stale time.
            throw new AssertionError(e);
        }
        root.draw(canvas);
    }

    /** A finger from the view's centre moved by dx, dy in steps (0, 0: a tap). */
    static void drag(Activity activity, View view, int dx, int dy) {
        // Window coordinates are what activity.dispatchTouchEvent expects. The gesture therefore
        // enters through the window as a real touch would, and pagers and the sliding pane can
        // intercept it.
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        float x = xy[0] + view.getWidth() / 2f;
        float y = xy[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, the i-th at i/10 of the offset: for dx = 300 the finger goes 30,
        // 60 and so on to 300 px right. With dx and dy both 0 the loop is skipped, and the down
        // and up 50 ms apart make a tap.
        for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
            idle(10);
            activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        idle(50);
        // The up lands at the full offset, matching the last move.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        frames(view.getRootView());
    }

    /** Opens Home's left menu (where the gesture ends) and taps a row. */
    static void menu(Activity home, int row) {
        ((SlidingPaneLayout) home.findViewById(R.id.sliding_pane_layout)).openPane();
        frames(home.getWindow().getDecorView());
        // row indexes the list's current child views, so it counts from the first visible row, not
        // from the adapter's first item.
        ListView list = (ListView) home.findViewById(R.id.list_menu);
        drag(home, list.getChildAt(row), 0, 0);
    }

    /** Taps the row (the nearest clickable view) that shows a text. */
    static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in\n" + text(root));
        }
        // Climbs to the nearest clickable ancestor. The text must sit inside a clickable view,
        // since the climb has no other stop.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    static View findText(View view, String text) {
        // The whole text must match exactly, and the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Visible text under a view, one line each. */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no line; every other one adds its text and a newline, so a non-empty
        // result ends with a newline.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first view of a type under a view, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked first, so a matching root is returned without looking at its
        // children.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the screen to target/screens/name.png (needs NATIVE graphics). */
    static void png(View root, String name) throws Exception {
        // The path is relative to the working directory; mkdirs does nothing when the folder
        // exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Uses the same drawing-time update as frames, so the image shows animations where frames
        // left them.
        draw(root, new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Captures the whole window, decor included.
     */
    static void png(Activity activity, String name) throws Exception {
        png(activity.getWindow().getDecorView(), name);
    }
}

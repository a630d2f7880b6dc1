package com.melnovan.slife.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.model.AppSettings;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared set-up of the screen tests: fresh settings, looper time, clicks and PNGs of screens. */
final class Screens {

    private Screens() {
    }

    /** Drops the settings singleton kept from an earlier test's Application and hands the new one to the app. */
    static AppSettings freshSettings() throws Exception {
        Field field = AppSettings.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        field = SlifeApplication.class.getDeclaredField("settings");
        field.setAccessible(true);
        field.set(SlifeApplication.getInstance(), settings);
        return settings;
    }

    private static void dropDisappeared(View view) throws Exception {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Field field = ViewGroup.class.getDeclaredField("mDisappearingChildren");
            field.setAccessible(true);
            List<?> gone = (List<?>) field.get(group);
            for (Object child : gone == null ? new ArrayList<Object>() : new ArrayList<Object>(gone)) {
                if (((View) child).getAnimation() == null) {
                    gone.remove(child);
                }
            }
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
            throw new AssertionError("not clickable: " + activity.getResources().getResourceEntryName(id));
        }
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
        idle(100);
        dropDisappeared(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "settings-" + name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}

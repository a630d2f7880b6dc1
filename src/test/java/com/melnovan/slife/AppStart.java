/*
 * Follows the app's start on a 360x640 dp xhdpi screen. It begins with the manifest's launch
 * intent and then runs each activity that the previous screen started, until none is started or
 * ten screens have run. For every screen it lets three seconds of main-looper time pass, so that
 * delayed starts fire, then records the class name, prints the visible text and saves a PNG. The
 * test expects a new user to see the splash screen and then the guide, and it checks the data
 * directories and the crash handler that the start sets up.
 */
package com.melnovan.slife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnovan.common.CrashHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the manifest's launcher activity under the real application class, then each
 * activity that a screen starts by itself. Prints each screen's name and visible text and writes a
 * PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @After
    public void tearDown() throws Exception {
        // Drops this app's singletons so that the next test starts as a new user.
        AppTests.forget();
    }

    @Test
    public void newUserSeesSplashThenGuide() throws Exception {
        // No returningUser call is made here, so the application starts as Robolectric created it.
        List<String> screens = start(RuntimeEnvironment.getApplication());
        assertTrue(RuntimeEnvironment.getApplication() instanceof SlifeApplication);
        assertEquals("SplashActivity", screens.get(0));
        assertEquals("GuideActivity", screens.get(1));
        // The start must create these three directories under the app's hidden folder in external
        // storage.
        File data = new File(Environment.getExternalStorageDirectory(), ".com.melnovan.slife");
        for (String dir : new String[] { "temp", "avatar", "crash" }) {
            assertTrue(dir, new File(data, dir).isDirectory());
        }
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    static List<String> start(Application app) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        List<String> screens = new ArrayList<String>();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cap of ten ends the walk even when screens keep starting one another in a cycle.
        while (next != null && screens.size() < 10) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Advancing the looper's clock by three seconds runs delayed posts, such as a splash
            // timer, that would start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            String name = type.getSimpleName();
            screens.add(name);
            View root = activity.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            collectText(root, text);
            System.out.println("== " + name + text);
            // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid
            // out still gets a 1x1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The name starts with the screen's 1-based position, for example
            // "1-SplashActivity.png" and then "2-GuideActivity.png".
            FileOutputStream out = new FileOutputStream(new File(dir, screens.size() + "-" + name + ".png"));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Each call takes the next started activity out of Robolectric's queue; null ends the
            // loop.
            next = shadowOf(app).getNextStartedActivity();
        }
        return screens;
    }

    /**
     * Walks the view tree depth-first. A view that is not VISIBLE is skipped together with all its
     * children, and each non-empty TextView, buttons included, adds its text on its own indented
     * line.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}

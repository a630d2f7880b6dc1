/*
 * Checks that the monitor reports foreground once when the first activity starts and background
 * once when the last started activity stops. No extra calls may come while a second activity takes
 * over from the first.
 */
package com.melnovan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleMonitorTest {

    @Test
    public void foregroundFromFirstStartToLastStop() {
        final List<String> events = new ArrayList<>();
        // The anonymous subclass records the callbacks in order, so the final list checks both
        // their count and their sequence.
        ActivityLifecycleMonitor monitor = new ActivityLifecycleMonitor(RuntimeEnvironment.getApplication()) {
            public void onAppForeground() { events.add("foreground"); }
            public void onAppBackground() { events.add("background"); }
        };
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(monitor.isAppInForeground());
        // a second screen opens over the first, then both go away
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Stopping the first activity while the second is still started must not count as going to
        // the background.
        first.pause().stop();
        assertTrue(monitor.isAppInForeground());
        second.pause().stop().destroy();
        assertFalse(monitor.isAppInForeground());
        assertEquals(List.of("foreground", "background"), events);
    }
}

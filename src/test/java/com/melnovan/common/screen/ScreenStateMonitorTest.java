/*
 * Checks that ScreenStateMonitor turns screen-off, screen-on and user-present broadcasts into the
 * matching listener calls, in the order they were sent.
 */
package com.melnovan.common.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateMonitorTest {

    @Test
    public void forwardsScreenBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        new ScreenStateMonitor(app).setListener(new ScreenStateListener() {
            public void onScreenOn() { events.add("on"); }
            public void onScreenOff() { events.add("off"); }
            public void onUserPresent() { events.add("present"); }
        });
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Receivers run on the main looper, so none of the three broadcasts is delivered until it
        // is idled here, after all have been sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("off", "on", "present"), events);
    }
}

/*
 * Robolectric test of the location tracker screen reached from advanced settings: it starts the
 * tracker, feeds it one simulated GPS fix, and stops it. External storage is marked mounted first
 * so the tracker can write its debug log. The log is read back at the end to check that the start,
 * the fix and the stop were all recorded.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovan.common.util.FileUtils;
import com.melnovan.slife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocTrackerScreenTest {

    @Test
    public void trackerListsAndLogsEachFix() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AdvancedSettingsActivity settings = Robolectric.buildActivity(AdvancedSettingsActivity.class).setup().get();
        // The tracker is opened as the settings screen asked, by replaying the intent it started
        // into a new activity.
        Screens.tap(Cloud.find(settings.getWindow().getDecorView(), "Location tracker"));
        Intent next = shadowOf(settings).getNextStartedActivity();
        LocTrackerActivity tracker = Robolectric.buildActivity(LocTrackerActivity.class, next).setup().get();
        Screens.tap(Cloud.find(tracker.getWindow().getDecorView(), "Start"));
        assertEquals("Started, Fine", ((TextView) tracker.findViewById(R.id.text_info)).getText().toString());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation delivers the fix to the listeners the tracker registered on start, as
        // if it came from GPS.
        shadowOf((LocationManager) tracker.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ListView list = (ListView) tracker.findViewById(R.id.list);
        // The list fills asynchronously, so the test waits for the first row before asserting
        // there is exactly one.
        Cloud.until(() -> list.getCount() > 0);
        Screens.png(tracker, "loc-tracker");
        assertEquals(1, list.getCount());
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().contains("31.25"));

        Screens.tap(Cloud.find(tracker.getWindow().getDecorView(), "Stop"));
        // Stop is tapped before reading so the stop entry is in the log; the first file in the
        // debug folder is taken as the log.
        File[] logs = new File(FileUtils.getHiddenDataDir(tracker), "debug").listFiles();
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log, log.contains("start Fine") && log.contains("request  Location[gps 31.25") && log.contains("stop"));
    }
}

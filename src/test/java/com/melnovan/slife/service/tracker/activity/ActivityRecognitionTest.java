/*
 * Checks the activity recognition path: ActivityRecognitionManager.start() creates a
 * PendingIntent, and a result sent through it starts ActivityRecognitionIntentService. Handling
 * that intent sets the state read by the static getActivityState. The second test calls
 * onHandleIntent directly. It shows that a second result on the same service instance is ignored,
 * while a fresh instance takes its result.
 */
package com.melnovan.slife.service.tracker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivityRecognitionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void resultSentToThePendingIntentReachesTheService() throws Exception {
        ActivityRecognitionManager manager = new ActivityRecognitionManager(app);
        manager.start();
        // Idling the main looper lets start() complete before the pending intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.getPendingIntent());

        manager.getPendingIntent().send(app, 0, result(new DetectedActivity(DetectedActivity.ON_FOOT, 90),
                new DetectedActivity(DetectedActivity.RUNNING, 60), new DetectedActivity(DetectedActivity.WALKING, 30)));
        // Robolectric records the started service intent rather than running the service, so the
        // test builds the service with that intent and handles it by hand.
        Intent delivered = shadowOf(app).getNextStartedService();
        assertEquals(ActivityRecognitionIntentService.class.getName(), delivered.getComponent().getClassName());
        Robolectric.buildIntentService(ActivityRecognitionIntentService.class, delivered).create().handleIntent();

        // ON_FOOT at 90, with RUNNING rated above WALKING, gives state 2.
        assertEquals(2, ActivityRecognitionIntentService.getActivityState());
    }

    @Test
    public void onlyConfidentResultsCountAndNotTwiceInASecond() {
        ActivityRecognitionIntentService service = Robolectric.buildIntentService(ActivityRecognitionIntentService.class).create().get();
        // ON_FOOT at 80, with RUNNING and WALKING tied at 40, gives state 1.
        service.onHandleIntent(result(new DetectedActivity(DetectedActivity.ON_FOOT, 80),
                new DetectedActivity(DetectedActivity.RUNNING, 40), new DetectedActivity(DetectedActivity.WALKING, 40)));
        assertEquals(1, ActivityRecognitionIntentService.getActivityState());
        // A confident IN_VEHICLE result on the same instance, right after the first, leaves the
        // state at 1.
        service.onHandleIntent(result(new DetectedActivity(DetectedActivity.IN_VEHICLE, 95)));
        assertEquals(1, ActivityRecognitionIntentService.getActivityState());

        ActivityRecognitionIntentService later = Robolectric.buildIntentService(ActivityRecognitionIntentService.class).create().get();
        // A new instance is not held back by the earlier result; STILL at 70 gives -1.
        later.onHandleIntent(result(new DetectedActivity(DetectedActivity.STILL, 70)));
        assertEquals(-1, ActivityRecognitionIntentService.getActivityState());
    }

    /**
     * Wraps the detected activities in an ActivityRecognitionResult extra, the form in which the
     * service reads them from its intent.
     */
    private static Intent result(DetectedActivity... activities) {
        return new Intent().putExtra(ActivityRecognitionResult.EXTRA_RESULT, new ActivityRecognitionResult(Arrays.asList(activities)));
    }
}

/*
 * Drives the sensor test screen under Robolectric and checks its three outcomes: success, failure
 * and skip. start() adds an accelerometer to the shadow sensor manager, builds the activity and
 * idles. shake() sends one strong event and then steady gravity-sized events while letting both
 * looper time and wall-clock time pass, until a result button appears. Each test then checks the
 * "SysStatus" preferences, the intent for the next screen and the sensor-test flag in AppSettings.
 * Every test calls Screens.freshSettings() before start(), so the activity and the assertions
 * share one AppSettings instance.
 */
package com.melnovan.slife.ui;

import static com.melnovan.slife.ui.Screens.click;
import static com.melnovan.slife.ui.Screens.idle;
import static com.melnovan.slife.ui.Screens.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.melnovan.slife.R;
import com.melnovan.slife.model.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The sensor test: a shake starts it; its 5 s timer (a real one) decides on what it saw. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SensorTestTest {

    @Test
    public void shakingStartsTheTestAndStepsSeenShowSuccessThenTheProfile() throws Exception {
        // The settings object returned here is the one the activity writes to, so the flag checked
        // at the end reflects this run only.
        AppSettings settings = Screens.freshSettings();
        SensorTestActivity activity = start();
        shot(activity, "sensor-1-begin");
        // 20 events a second gives 20 / 10 = 2 gravity events in each 100 ms round of shake().
        shake(activity, 20);
        // btn_start exists only on the success page, so finding it shows the test passed.
        assertNotNull(activity.findViewById(R.id.btn_start));
        shot(activity, "sensor-2-success");
        SharedPreferences status = activity.getSharedPreferences("SysStatus", Context.MODE_PRIVATE);
        assertTrue(status.getBoolean("step_test", false));
        assertTrue(status.getBoolean("step_slife", false));
        // The default is true, so this passes only if the activity stored "step_detector"
        // explicitly as false.
        assertFalse(status.getBoolean("step_detector", true));

        click(activity, R.id.btn_start);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The default for "from_home" is true, so the assertion needs the extra to be present and
        // false.
        assertEquals(HomeActivity.CONTENT_SETTINGS, next.getIntExtra("home_content", 0));
        assertFalse(next.getBooleanExtra("from_home", true));
        assertTrue(settings.isSensorTestFinished());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noStepsShowFailure() throws Exception {
        Screens.freshSettings();
        SensorTestActivity activity = start();
        // With 0 per second the inner loop runs 0 / 10 = 0 times, so only the single shake event
        // is sent and no steps can be seen.
        shake(activity, 0);
        assertNotNull(activity.findViewById(R.id.btn_know));
        shot(activity, "sensor-3-failure");
        // The default is true, so false here means the failure was written, not just left unset.
        assertFalse(activity.getSharedPreferences("SysStatus", Context.MODE_PRIVATE).getBoolean("step_slife", true));
        click(activity, R.id.btn_know);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void skipAsksFirstThenGoesOn() throws Exception {
        AppSettings settings = Screens.freshSettings();
        settings.setProfilesFinished(true);
        SensorTestActivity activity = start();
        click(activity, R.id.btn_skip);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.AVAILABLE_TEST_SKIP_TITLE), shadowOf(dialog).getTitle().toString());
        // The negative button cancels: the dialog closes, the activity keeps running and the flag
        // stays unset.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(settings.isSensorTestFinished());

        click(activity, R.id.btn_skip);
        // A second skip, this time confirmed, must finish the test and open Home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Unlike the success path, skipping asks Home for no particular content.
        assertFalse(next.hasExtra("home_content"));
        assertTrue(settings.isSensorTestFinished());
        assertTrue(activity.isFinishing());
    }

    private static SensorTestActivity start() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Gives the shadow sensor manager an accelerometer, so getDefaultSensor() in shake() finds
        // one to send events for.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        SensorTestActivity activity = Robolectric.buildActivity(SensorTestActivity.class).setup().get();
        // Lets work the activity posted while starting run before the test acts.
        idle(500);
        return activity;
    }

    /**
     * One shake, then {@code perSecond} accelerometer events a second until the test's real 5 s
     * timer has shown its result page.
     */
    private static void shake(SensorTestActivity activity, int perSecond) throws Exception {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A z value of 25 is well above the 9.81 of gravity and serves as the shake that starts
        // the test.
        shadow.sendSensorEventToListeners(event(accelerometer, 25f));
        // A wall-clock deadline of 15 s, three times the 5 s timer, ends the loop if no result
        // page ever appears; the caller's findViewById assertions then fail instead of hanging.
        long end = System.nanoTime() + 15000000000L;
        while (activity.findViewById(R.id.btn_start) == null && activity.findViewById(R.id.btn_know) == null
                && System.nanoTime() < end) {
            // Integer division: 20 per second gives 2 events per round, while any rate below 10
            // gives none.
            for (int i = 0; i < perSecond / 10; i++) {
                shadow.sendSensorEventToListeners(event(accelerometer, SensorManager.GRAVITY_EARTH));
            }
            // The looper is idled so posted UI work runs, and the thread also sleeps because the
            // test's 5 s timer counts real time, not looper time.
            idle(100);
            Thread.sleep(100);
        }
        // Lets the result page finish laying out before it is drawn or clicked.
        idle(500);
    }

    private static SensorEvent event(Sensor sensor, float z) {
        // Only z carries the value, x and y stay 0, and the timestamp is the current nanoTime.
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {0, 0, z})
                .setTimestamp(System.nanoTime()).build();
    }
}

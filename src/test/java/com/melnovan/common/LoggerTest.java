/*
 * Sends the LogReceiver broadcasts that switch logcat output off and on, and that turn a file sink
 * on at a minimum level and off again. It then checks which messages reached Robolectric's
 * captured log and which reached the file. Each broadcast is followed by idling the main looper,
 * so the receiver has run before the next log call.
 */
package com.melnovan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    /**
     * Expected line prefix: two two-digit groups, a time with milliseconds, then two spaces before
     * the level letter.
     */
    private static final String STAMP = "\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}  ";

    private final Application app = RuntimeEnvironment.getApplication();

    private void broadcast(Intent intent) {
        // setPackage limits delivery to receivers in this app's package.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        // Receivers run on the main looper, which Robolectric advances only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean inLogcat(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T")) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void receiverSwitchesLogcatAndFileSink() throws Exception {
        broadcast(new Intent(LogReceiver.ACTION_LOG_OFF));
        Logger.info("T", "hidden");
        broadcast(new Intent(LogReceiver.ACTION_LOG_ON));
        Logger.debug("T", "shown");
        assertTrue(inLogcat("shown"));
        assertTrue(!inLogcat("hidden"));

        File file = new File(app.getFilesDir(), "logs/out.txt");
        broadcast(new Intent(LogReceiver.ACTION_FILE_ON)
                .putExtra(LogReceiver.EXTRA_PATH, file.getPath())
                .putExtra(LogReceiver.EXTRA_LEVEL, Log.WARN));
        // INFO is below the WARN level given to the sink, so only the warn and error lines should
        // reach the file.
        Logger.info("T", "below level");
        Logger.warn("T", "warned");
        Logger.error("T", "failed");
        broadcast(new Intent(LogReceiver.ACTION_FILE_OFF));
        // Logged after the sink is turned off, so the file must still hold exactly two lines.
        Logger.error("T", "after off");

        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).matches(STAMP + "W/T: warned"));
        assertTrue(lines.get(1), lines.get(1).matches(STAMP + "E/T: failed"));
    }
}

/*
 * Drives a real uncaught exception through a CrashHandler that is installed over a recording
 * default handler. It then reads the single crash file written as a properties file and checks the
 * stack trace with its cause, the app's version fields and the device model. It also checks that
 * the same exception object was still passed on. The saved default handler is restored in finally,
 * so later tests keep the handler they started with.
 */
package com.melnovan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionWritesCrashFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] passedOn = new Throwable[1];
        // Installed before the CrashHandler, so it is the earlier handler the crash is handed on
        // to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn[0] = e);
        try {
            File dir = new File(app.getCacheDir(), "crash");
            new CrashHandler(app, dir);
            final IllegalStateException boom = new IllegalStateException("boom", new RuntimeException("root"));
            Thread thread = new Thread(() -> {
                throw boom;
            });
            thread.start();
            // Joining waits until the thread's uncaught-exception handling has finished, so the
            // file exists before the directory is listed.
            thread.join();

            File[] files = dir.listFiles();
            assertEquals(1, files.length);
            // The expected name is the prefix followed by a group of eight digits, an underscore
            // and a group of six digits.
            assertTrue(files[0].getName(), files[0].getName().matches("crash_\\d{8}_\\d{6}"));
            Properties report = new Properties();
            try (InputStream in = new FileInputStream(files[0])) {
                report.load(in);
            }
            assertTrue(report.getProperty("STACK_TRACE").contains("IllegalStateException: boom"));
            assertTrue(report.getProperty("STACK_TRACE").contains("RuntimeException: root"));
            assertEquals("2.0.3", report.getProperty("VERSION_NAME"));
            assertEquals("5", report.getProperty("VERSION_CODE"));
            assertEquals(Build.MODEL, report.getProperty("MODEL"));
            // with no listener the earlier handler still gets the crash
            assertSame(boom, passedOn[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }
}

package com.melnovan;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Every test's application installs a CrashHandler that hands uncaught exceptions on to the
 * handler that was there before it, and ends the process when there was none. One handler set
 * before the first test (surefire's run listener) lets a background thread left over from one test
 * fail without ending the whole run: its exception is printed.
 */
public class UncaughtExceptionLogger extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        // Only the stack trace is printed. The thread still dies, but the JVM and the rest of the
        // run go on.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                System.err.println("Uncaught in thread " + t.getName() + ":");
                e.printStackTrace();
            }
        });
    }
}

/*
 * Wraps StrictMode behind a global switch: enableStrictMode turns on every detection with log-only
 * penalties, and the noteSlow methods report slow calls, all doing nothing while enabled is false.
 */
package com.melnovan.common.util;

import android.os.StrictMode;

/**
 * StrictMode - strict policy
 */
public class StrictModeUtils {

    public static boolean enabled = true;

    /**
     * Affects only later calls; policies already installed stay in place.
     */
    public static void setEnabled(boolean enabled) {
        StrictModeUtils.enabled = enabled;
    }

    public static void enableStrictMode() {
        if (enabled) {
            // The thread policy applies to the calling thread, so this must run on the thread to
            // be checked.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());

            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        }
    }

    public static void noteSlowCall(String msg) {
        if (enabled) {
            StrictMode.noteSlowCall(msg);
        }
    }

    public static void noteSlowCaller() {
        if (enabled) {
            String className = StrictModeUtils.class.getName();
            boolean found = false;
            // Skips the frames of this class, matched by name prefix, and reports the method name
            // of the first frame after them, which is the method that called noteSlowCaller.
            for (StackTraceElement element : new Throwable().getStackTrace()) {
                if (element.getClassName().startsWith(className)) {
                    found = true;
                    continue;
                }
                if (found) {
                    // first frame outside this class is the caller
                    String msg = element.getMethodName();
                    StrictMode.noteSlowCall(msg);
                    break;
                }
            }
        }
    }

}

/*
 * Defines six integer log-event codes as start/stop pairs for the app, location and step tracking.
 * Each pair is grouped in an array, and nameOf maps every code to a lowercase name.
 */
package com.melnovan.slife.codes;

public class LogEvent {

    public static final int APP_START = 0;
    public static final int APP_STOP = 1;
    public static final int LOC_START = 2;
    public static final int LOC_STOP = 3;
    public static final int STEP_START = 4;
    public static final int STEP_STOP = 5;

    /**
     * Each group array lists its start code before its stop code, e.g. LOC_EVENTS is {2, 3}.
     */
    public static final int[] APP_EVENTS = {
            APP_START,
            APP_STOP,
    };

    public static final int[] LOC_EVENTS = {
            LOC_START,
            LOC_STOP,
    };

    public static final int[] STEP_EVENTS = {
            STEP_START,
            STEP_STOP,
    };

    public static String nameOf(int logEvent) {
        switch (logEvent) {
            case APP_START:
                return "app_start";
            case APP_STOP:
                return "app_stop";
            case LOC_START:
                return "loc_start";
            case LOC_STOP:
                return "loc_stop";
            case STEP_START:
                return "step_start";
            case STEP_STOP:
                return "step_stop";
        }
        // Any code outside 0 to 5 ends here with IllegalArgumentException.
        throw new IllegalArgumentException();
    }

}

package com.melnovan.common.timer;

import android.content.Context;
import android.os.Handler;

/**
 * A main-thread handler for timed work; stop and cancel drop whatever is still pending.
 */
public class TimerHelper {

    private final Handler handler;

    public TimerHelper(Context context) {
        // Bound to the main looper, so posted work runs on the main thread.
        handler = new Handler(context.getMainLooper());
    }

    public void stop() {
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}

/*
 * Lets broadcasts switch logging at runtime: two actions turn Logger on or off, and two more
 * install or remove a file sink. Intents without an action, and unknown actions, are ignored.
 */
package com.melnovan.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;

public class LogReceiver extends BroadcastReceiver {

    public static final String ACTION_LOG_ON = "com.melnovan.common.ACTION_LOG_ON";
    public static final String ACTION_LOG_OFF = "com.melnovan.common.ACTION_LOG_OFF";

    public static final String ACTION_FILE_ON = "com.melnovan.common.ACTION_FILE_ON";
    public static final String ACTION_FILE_OFF = "com.melnovan.common.ACTION_FILE_OFF";

    public static final String EXTRA_PATH = "com.melnovan.common.EXTRA_PATH";
    public static final String EXTRA_LEVEL = "com.melnovan.common.EXTRA_LEVEL";

    public LogReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        Log.i("onReceive", "action: " + action);
        if (action.equals(ACTION_LOG_ON)) {
            Logger.setEnabled(true);
        } else if (action.equals(ACTION_LOG_OFF)) {
            Logger.setEnabled(false);
        } else if (action.equals(ACTION_FILE_ON)) {
            // Every file-on broadcast builds a fresh sink; without EXTRA_PATH the sink keeps its
            // own default file, and the level defaults to Log.INFO.
            final Logger.FileLogSink sink = new Logger.FileLogSink(context);
            String path = intent.getStringExtra(EXTRA_PATH);
            if (path != null) {
                sink.setFile(new File(path));
            }
            sink.setLevel(intent.getIntExtra(EXTRA_LEVEL, Log.INFO));
            // The sink is handed to Logger only after its file and level are set.
            Logger.setFileSink(sink);
        } else if (action.equals(ACTION_FILE_OFF)) {
            Logger.disableFileSink();
        }
    }

}

package com.melnovan.common;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Log facade: logcat while enabled, and every line at or above a sink's level to its file.
 */
public class Logger {

    private static volatile boolean enabled = true;

    private static volatile FileLogSink fileSink;

    private static final List<FileLogSink> sinks = new CopyOnWriteArrayList<FileLogSink>();

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void setFileSink(FileLogSink sink) {
        fileSink = sink;
    }

    public static void disableFileSink() {
        fileSink = null;
    }

    public static void addSink(FileLogSink sink) {
        sinks.add(sink);
    }

    public static void removeSink(FileLogSink sink) {
        sinks.remove(sink);
    }

    public static void log(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void warn(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    private static void println(int priority, String tag, String msg) {
        if (enabled) {
            Log.println(priority, tag, msg);
        }
        FileLogSink sink = fileSink;
        if (sink != null) {
            sink.write(priority, tag, msg);
        }
        for (FileLogSink s : sinks) {
            s.write(priority, tag, msg);
        }
    }

    public static class FileLogSink {

        private static final String LEVELS = "??VDIWEA";

        private final Context context;

        private FileLogger fileLogger;

        private int level = Log.INFO;

        public FileLogSink(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void setFile(File file) {
            fileLogger = new FileLogger.Builder().setFile(file).build();
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        void write(int priority, String tag, String msg) {
            if (priority < level) {
                return;
            }
            if (fileLogger == null) {
                fileLogger = new FileLogger.Builder()
                        .setFileInAppDirectory(context, "log/log", ".txt", true).build();
            }
            fileLogger.log(LEVELS.charAt(priority) + "/" + tag + ": " + msg);
        }
    }
}

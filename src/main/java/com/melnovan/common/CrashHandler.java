/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps whichever
 * handler was installed before. On a crash it writes a properties report into the configured
 * directory, holding the package version, every readable Build field and the stack trace. It then
 * offers the report file to an optional callback. If the callback says it handled the crash, or
 * there was no earlier handler, the process sleeps for the configured delay and is killed;
 * otherwise the crash goes to the earlier handler.
 */
package com.melnovan.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.melnovan.common.io.IoUtils;
import com.melnovan.common.util.FileUtils;
import com.melnovan.common.util.ProcessUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    static final String KEY_VERSION_CODE = "VERSION_CODE";

    static final String KEY_VERSION_NAME = "VERSION_NAME";

    static final String KEY_STACK_TRACE = "STACK_TRACE";

    static final String CRASH_PREFIX = "crash";

    /**
     * Returning true makes the handler kill the process after the delay instead of delegating;
     * crashFile may be null when the report file could not be created.
     */
    public interface CrashCallback {
        boolean onCrash(Thread thread, Throwable throwable,
                        File crashFile, CrashHandler crashHandler);
    }

    private File directory;

    private Context context;

    private boolean enabled = true;

    private long delayMillis = 3 * 1000L;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashCallback listener;

    /**
     * Registration happens here, so constructing a second handler puts it in front of the first,
     * which becomes its fallback.
     */
    public CrashHandler(Context context, File dir) {
        this.context = context;
        setDirectory(dir);
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public CrashHandler(Context context) {
        this(context, FileUtils.getHiddenDataDir(context));
    }

    /**
     * Creates the directory and any missing parents right away; the mkdirs result is ignored, so a
     * failure only shows later, when reports cannot be written.
     */
    public CrashHandler setDirectory(File dir) {
        this.directory = dir;
        this.directory.mkdirs();
        return this;
    }

    public CrashHandler setListener(CrashCallback listener) {
        this.listener = listener;
        return this;
    }

    public CrashHandler setDelayMillis(long millis) {
        this.delayMillis = millis;
        return this;
    }

    /**
     * Returns null when the directory does not exist or is not a directory; names that carry a
     * process suffix also match, since only the prefix is checked.
     */
    public File[] listCrashFiles() {
        if (directory.isDirectory()) {
            return directory.listFiles(new CrashFileFilter(this));
        }
        return null;
    }

    public boolean getEnabled() {
        return enabled;
    }

    private String createFileName() {
        String name = CRASH_PREFIX;
        String suffix = ProcessUtils.getProcessSuffix(context);
        if (suffix != null) {
            name = CRASH_PREFIX + "_" + suffix;
            enabled = false;
        }
        enabled = true;
        return name;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Kill the process after a delay when the listener handled the crash
        // or there is no previous handler to delegate to.
        if (notifyListener(t, e) || defaultHandler == null) {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // Reached even if the sleep was interrupted, so the delay is best effort.
            Process.killProcess(Process.myPid());
            System.exit(10);
        } else {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private boolean notifyListener(Thread t, Throwable ex) {
        boolean handled = false;
        // A null throwable writes no report and counts as unhandled.
        if (ex != null) {
            File crashFile = writeReport(ex);
            if (listener != null) {
                handled = listener.onCrash(t, ex, crashFile, this);
            }
        }
        return handled;
    }

    private File writeReport(Throwable ex) {
        Properties properties = new Properties();
        collectDeviceInfo(context, properties);
        putStackTrace(ex, properties);
        return saveReport(properties);
    }

    public void collectDeviceInfo(Context ctx, Properties p) {
        PackageInfo pi;
        try {
            pi = ctx.getPackageManager().
                    getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                p.put(KEY_VERSION_CODE, String.valueOf(pi.versionCode));
                p.put(KEY_VERSION_NAME, pi.versionName == null ? "null" : pi.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each declared field of Build is read statically through get(null) and stored under its
        // own name; any field whose read throws is printed and skipped.
        for (Field field :
                Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                p.put(field.getName(), String.valueOf(field.get(null)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void putStackTrace(Throwable ex, Properties p) {
        StringWriter writer = new StringWriter();
        PrintWriter print = new PrintWriter(writer);
        // The outer trace is followed by each cause's own trace in order, walking getCause until
        // it returns null.
        ex.printStackTrace(print);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(print);
            cause = cause.getCause();
        }
        print.flush();
        print.close();
        p.put(KEY_STACK_TRACE, writer.toString());
    }

    /**
     * The file is returned even when writing failed, so a caller may get a path to an empty or
     * partial report.
     */
    private File saveReport(Properties p) {
        FileOutputStream fos = null;
        File file = null;
        try {
            file = createReportFile();
            fos = new FileOutputStream(file);
            p.store(fos, "");
            fos.flush();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos);
        }

        return file;
    }

    private File createReportFile() throws IOException {
        // Names look like crash_yyyyMMdd_HHmmss, or crash_<suffix>_yyyyMMdd_HHmmss when the
        // process has a suffix; with one-second resolution, two reports from one process in the
        // same second share a name and the later one overwrites the earlier.
        String now = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new File(this.directory, createFileName() + "_" + now);
    }

}

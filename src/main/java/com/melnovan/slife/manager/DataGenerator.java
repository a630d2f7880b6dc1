/*
 * Throttles and schedules upload runs of daily reports, routing starts and finishes through a
 * handler on the main looper. A request must pass isBlocked and, unless forced, the one-minute
 * frequency check. It then sets the shared generating flag and posts a message. The handler
 * notifies the listener and starts an asynchronous DAO upload. StopCallback posts MSG_STOP when
 * that upload completes, which clears the flag and notifies the listener and the app manager.
 */
package com.melnovan.slife.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melnovan.common.Logger;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.storage.dao.DailyReportDao;

public class DataGenerator {

    /**
     * 60,000 ms: a non-forced request made within this time of the last full run is dropped.
     */
    static final int MIN_INTERVAL_MS = 1 * 60 * 1000;

    public interface DataListener {
        void onGenerateStart();
        void onGenerateEnd();
    }

    private static final int MSG_GENERATE = 1;
    static final int MSG_STOP = 2;
    private static final int MSG_GENERATE_REPORT = 3;
    static final int MSG_STOP_REPORT = 4;

    /**
     * Package-private so StopCallback can post MSG_STOP to it directly.
     */
    GenerateHandler handler;

    private DataListener listener;
    private Context context;
    private DailyReportDao reportDao;

    /**
     * Created once per generator and reused for every run, each bound to this instance.
     */
    private DailyReportDao.UploadListener stopCallback = new StopCallback(this);
    private DailyReportDao.UploadListener reportStopCallback = new ReportStopCallback(this);

    /**
     * Static, so it is shared by every DataGenerator instance. It stays true from scheduling until
     * MSG_STOP or MSG_STOP_REPORT is handled.
     */
    private static volatile boolean generating = false;

    public DataGenerator(Context context) {
        this(context, SlifeApplication.getReportDao());
    }

    public DataGenerator(Context context, DailyReportDao reportDao) {
        this.context = context;
        this.reportDao = reportDao;

        // If tracking is on at construction, the DAO's auto-upload is switched off; nothing in
        // this class switches it back on.
        if (SlifeApplication.isTracking()) {
            this.reportDao.setAutoUpload(false);
        }
        // The handler runs on the main thread, so listener callbacks and onGenerateComplete run there.
        handler = new GenerateHandler(context.getMainLooper());
    }

    /**
     * Blocks while a run is in progress in any instance, because the flag is static, and also
     * until profiles are finished; only the first case is logged.
     */
    public boolean isBlocked() {
        if (generating) {
            Logger.info("GENERATE", "already in generating");
        }

        return generating || !SlifeApplication.getSettings().isProfilesFinished();
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the DAO's asynchronous reset; when it completes, RestartCallback schedules a forced
     * run with no delay, which skips the frequency check but still honours isBlocked.
     */
    public void generateWhenReady() {
        reportDao.resetAllReportsAsync(new RestartCallback(this));
    }

    public void generate() {
        scheduleGenerate(0);
    }

    public void generateForced(boolean forced) {
        scheduleGenerate(0, forced);
    }

    public void scheduleGenerate(long delayMillis) {
        scheduleGenerate(delayMillis, false);
    }

    public void scheduleGenerate(long delayMillis, boolean forced) {
        if (isBlocked()) {
            return;
        }

        if (!forced) {
            long lastTime = SlifeApplication.getSettings().getLastTotalUpdateTime();
            // A lastTime of 0 means no full run has been recorded, so such a request passes; e.g.
            // a request 30 s after a run gives 30,000 < 60,000 and is dropped.
            if (lastTime != 0 && System.currentTimeMillis() - lastTime < MIN_INTERVAL_MS) {
                Logger.info("GENERATE", "generate too frequently");
                return;
            }
        }

        // Set before posting, so any further request during the delay is blocked until the run's
        // stop message is handled.
        generating = true;
        handler.sendEmptyMessageDelayed(MSG_GENERATE, delayMillis);
    }

    /**
     * Skips the frequency check and generates only the report with this id.
     */
    public void generateReport(long reportId) {
        if (isBlocked()) {
            return;
        }

        generating = true;
        // The id is autoboxed into msg.obj for the handler to unbox.
        handler.sendMessage(Message.obtain(handler, MSG_GENERATE_REPORT, reportId));
    }

    class GenerateHandler extends Handler {
        public GenerateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long reportId;
            switch (msg.what) {
                case MSG_GENERATE:
                    generating = true;
                    if (listener != null) {
                        listener.onGenerateStart();
                    }

                    // The upload runs asynchronously, and stopCallback later posts MSG_STOP to end
                    // this run.
                    reportDao.uploadPendingAsync(stopCallback);
                    // Recorded when the run starts, not when it ends, so the frequency window
                    // counts from the start.
                    SlifeApplication.getSettings().setLastTotalUpdateTime(System.currentTimeMillis());
                    break;

                case MSG_GENERATE_REPORT:
                    generating = true;
                    if (listener != null) {
                        listener.onGenerateStart();
                    }

                    // The obj must be a boxed Long. generateReport always sends one.
                    reportId = (long) msg.obj;
                    reportDao.uploadReportAsync(reportId, reportStopCallback);
                    break;

                case MSG_STOP:
                case MSG_STOP_REPORT:
                    // Both stop codes take the same path, so the listener and the manager cannot
                    // tell a single-report run from a full run.
                    generating = false;
                    if (listener != null) {
                        listener.onGenerateEnd();
                    }

                    SlifeApplication.getSlifeManager().onGenerateComplete();

                    break;

                default:

                    break;
            }
        }
    }

}

/*
 * Periodically sends three step totals to the leaderboard: today, seven days from the start of
 * this week, and a WeekRange built around today. A daemon Timer runs ReportTask, which uploads
 * only once the home usage setting is finished. Each total adds every report's fixed step count to
 * its tracked step count. A successful upload lets UploadCallback update lastReportTime.
 */
package com.melnovan.slife.manager;

import android.content.Context;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.pager.range.SevenDayRange;
import com.melnovan.slife.pager.range.WeekRange;
import com.melnovan.slife.storage.dao.DailyReportDao;
import com.melnovan.slife.model.DailyReport;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScheduledReporter {

    private Timer timer;

    /**
     * Package-private so UploadCallback can stamp it after a successful upload; start also sets
     * it.
     */
    long lastReportTime;

    private Context context;
    private DailyReportDao reportDao;

    public static ScheduledReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        static final ScheduledReporter INSTANCE = new ScheduledReporter(SlifeApplication.getInstance());
    }

    public ScheduledReporter(Context context) {
        this.context = context;
        reportDao = new DailyReportDao(context);
    }

    /**
     * The period is in milliseconds, e.g. 60 seconds gives 60,000, and the first run comes one
     * second after start.
     */
    public void start(int intervalSeconds) {
        lastReportTime = System.currentTimeMillis();

        TimerTask task = new ReportTask();

        // The timer thread is a daemon. Each start call creates a new Timer in this field, and
        // stop cancels only the one held there.
        timer = new Timer(true);
        timer.schedule(task, 1000, intervalSeconds * 1000);
    }

    public void stop() {
        timer.cancel();
    }

    /**
     * Synchronized so that a timer-triggered upload and a direct call on this instance do not
     * compute and send totals at the same time.
     */
    public synchronized void upload() {
        int today = getTodayTotal();
        int week = getWeekTotal();
        int month = getMonthTotal();

        CommonServices.getInstance().getLeaderboard().uploadSteps(today, week, month, new UploadCallback(this));
    }

    public int getTodayTotal() {
        DailyReport todayReport = reportDao.getByDate(
                new Date()
        );

        int todayTotal = 0;
        // With no report for today the total stays 0; otherwise e.g. fixed 1,200 plus tracked
        // 3,400 gives 4,600.
        if (todayReport != null) {
            int trackStep = todayReport.getStep();
            int reportStep = todayReport.getFixedStep();

            todayTotal = reportStep + trackStep;
        }
        return todayTotal;
    }

    public int getWeekTotal() {
        final Date date = DateUtils.startOfWeek(new Date());
        SevenDayRange range = new SevenDayRange(date);

        return sumBetween(range.getStart(), range.getEnd());
    }

    public int getMonthTotal() {
        WeekRange range = new WeekRange(new Date());

        return sumBetween(range.getStart(), range.getEnd());

    }

    /**
     * 时间段里一共走了多少步
     *
     * 返回：步数
     */
    private int sumBetween(Date start, Date end) {
        List<DailyReport> reports = reportDao.listBetween(start, end);
        return sumList(reports);
    }

    /**
     * Null entries are skipped and an empty list gives 0; e.g. reports (100 fixed, 50 tracked) and
     * (0, 200) sum to 350.
     */
    private int sumList(List<DailyReport> list) {
        int total = 0;
        for (DailyReport report : list) {
            if (report != null) {
                int offset = report.getFixedStep();
                int lastStep = report.getStep();

                total += offset + lastStep;
            }
        }
        return total;
    }

    private class ReportTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer's background thread and skips the upload entirely until the home
            // usage setting is finished.
            if (SlifeApplication.getSettings().isHomeUsageFinished()) {
                upload();
            }
        }
    }

}

/*
 * Recomputes one day's report and saves it, taking one of two paths. With simulate set, handleDay
 * rebuilds the day: ActivityCreator adds the session, the report's activities are listed, passed
 * through mergeAdjacent and storeSession, and written back before resolvePlaces runs; their totals
 * are then copied into the report. Without it, only calories and distance are derived from the
 * step count. Both paths set the finish flag from the report's date against the current time,
 * reset the upload flag and save through the DailyReportDao the constructor received.
 */
package com.melnovan.slife.activity;

import android.content.Context;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.metrics.StatsCalculator;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.storage.dao.DailyReportDao;

import java.util.Date;
import java.util.List;

/**
 * 天活动处理器
 */
public class DayActivityCreator {

    private ActivityDao activityDao = null;
    private ActivityCreator creator = null;
    private Context context;
    private DailyReportDao repository = null;
    private final boolean debug = false;

    /**
     * The context and the activity DAO both come from the given report DAO, so it must be
     * non-null; the ActivityCreator built here shares that same activity DAO.
     */
    public DayActivityCreator(DailyReportDao repository) {
        this.context = repository.getContext();
        this.repository = repository;
        this.activityDao = this.repository.getActivityDao();
        this.creator = new ActivityCreator(activityDao);
    }

    private void log(String text) {
    }

    private void logList(String title, List<Activity2> over) {
    }

    // PROCESS DAY REPORT
    public void handleDay(DailyReport dailyReport, boolean simulate) {
        if (simulate) {
            this.rebuildDay(dailyReport);
        } else {
            this.summarizeDay(dailyReport);
        }
    }

    public void rebuildDay(DailyReport dailyReport) {
        log(dailyReport.getDate());
        log("创建新活动");
        // BUILD TOP
        creator.addSession(dailyReport);
        // QUERY CHILDS OF THE REPORT
        List<Activity2> sessions = activityDao.listWithPlaceNames(dailyReport.getId());
        // A day with no activities is left exactly as it was: neither the report's fields nor its
        // stored row are touched.
        if (sessions != null && sessions.size() > 0) {
            log("该日所有活动");
            logList(null, sessions);
            Date simulateTime = DailyReportDao.parseDate(dailyReport.getDate());
            // The same list goes on to storeSession, updateAll and every StatsCalculator call
            // below, so the report totals are taken from it after this merge step.
            creator.mergeAdjacent(sessions);
            log("该日所有活动合并结果");
            logList(null, sessions);
            // HANDLE ACTIVITIES:CHECK
            log("创建所有子活动");
            creator.storeSession(dailyReport, sessions);
            // UPDATE ACTIVITIES
            activityDao.updateAll(sessions);
            // RESOLVE ADDRESS
            log("更新活动坐标地址");
            activityDao.resolvePlaces();
            // UPDATE REPORT
            log("更新该日报表数据");
            dailyReport.setTime(StatsCalculator.totalDurationMillis(sessions));
            dailyReport.setCalories(StatsCalculator.totalCalories(sessions));
            dailyReport.setDistance(StatsCalculator.totalDistance(sessions));
            dailyReport.setFixedStep(StatsCalculator.fixedStepOffset(sessions));
            dailyReport.setLongestActiveTime(StatsCalculator.defaultLongestDuration(sessions));
            dailyReport.setLongestActiveDistance(StatsCalculator.maxDistance(sessions));
            // The finish flag is whatever DateUtils.compareDates yields for the report's parsed
            // day against the moment this runs.
            dailyReport.setFinish(DateUtils.compareDates(simulateTime,
                    new Date()));
            dailyReport.setUpload(false);
            repository.updateReport(dailyReport);
        }
    }

    private void summarizeDay(DailyReport dailyReport) {
        // LOG COMPUTEDAY
        log(dailyReport.getDate());
        // STEP STAT
        int stepCount = dailyReport.getStep() + dailyReport.getFixedStep();
        // Steps are the recorded count plus the fixed offset: 5000 recorded and 200 fixed give
        // 5200 for both the calorie and the distance figure, while time and the longest-active
        // fields keep their stored values.
        Date simulateTime = DailyReportDao.parseDate(dailyReport.getDate());
        // UPDATE FIELDS
        dailyReport.setCalories(StatsCalculator.caloriesForSteps(stepCount, context));
        dailyReport.setDistance(StatsCalculator.distanceForSteps(stepCount, context));
        dailyReport.setFinish(DateUtils.compareDates(simulateTime,
                new Date()));
        dailyReport.setUpload(false);
        // UPDATE
        repository.updateReport(dailyReport);
    }

}

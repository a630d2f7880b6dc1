/*
 * Turns a day's recorded location samples and app state flags into stored activities, and holds
 * the helpers shared by that work. addSession hands a daily report to an ActivitySegmenter, which
 * calls back into this object to read samples and flags by time range, to apply shortPassPolicy
 * and then longPassPolicy, and to save the results through setEndTimes. storeSession clears a
 * report's sub-activities and rebuilds them for each activity with a SubActivityBuilder.
 * mergeAdjacent, computeStats and assignCategory change activity lists in memory, and the format
 * methods build one-line text for logging.
 */
package com.melnovan.slife.activity;

import android.content.Context;

import com.melnovan.common.Logger;
import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.codes.LogEvent;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.activity.merge.MergeAction;
import com.melnovan.slife.activity.merge.MergePolicy;
import com.melnovan.slife.metrics.DistanceCalculator;
import com.melnovan.slife.metrics.StatsCalculator;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.Address2;
import com.melnovan.slife.model.AppState;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.model.LocationRecord;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.storage.dao.AppStateDao;
import com.melnovan.slife.storage.dao.BaseDao;
import com.melnovan.slife.storage.dao.LocationDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActivityCreator {

    private final String tag = "ActivityCreator";
    private final boolean debugEnabled = false;
    final Context context;
    /**
     * Applied first by the segmenter, with SegmentMergeRule deciding which neighbours match;
     * longPassPolicy is applied after it and also drives isMerged.
     */
    final MergePolicy shortPassPolicy = new MergePolicy(10000L, 2, false, true, new SegmentMergeRule(this));
    final MergePolicy longPassPolicy = new MergePolicy(60000L, 3);

    private ActivityDao dataStore;
    private LocationDao sampleStore;
    private AppStateDao flagStore;

    private ActivitySegmenter segmenter;
    private SubActivityBuilder processor;

    /**
     * Shared by every instance through the static formatTime, which renders milliseconds as clock
     * time in the default time zone.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");

    /**
     * All stores are assigned before the segmenter and builder are created, because both receive
     * this object and read its helpers.
     */
    public ActivityCreator(ActivityDao dataStore) {
        this.context = dataStore.getContext();
        this.dataStore = dataStore;
        this.sampleStore = dataStore.getLocationCache();
        this.flagStore = new AppStateDao(context);
        this.segmenter = new ActivitySegmenter(this);
        this.processor = new SubActivityBuilder(this);
    }

    /**
     * 进行运动分析
     */
    public void addSession(DailyReport dailyReport) {
        // A finished report is never analysed again, so later calls for it do nothing.
        if (dailyReport == null || dailyReport.isFinish()) return;
        segmenter.buildActivities(dailyReport);
    }

    public void mergeAdjacent(List<Activity2> activities) {
        // Walks backwards from the second-to-last element, so removing index i+1 never shifts an
        // index still to be visited; a merged pair is then compared again with its left neighbour.
        // Types A, A, A: at i=1 the third folds into the second, then at i=0 that result folds
        // into the first, leaving one activity.
        for (int i = activities.size() - 2; i >= 0; i--) {
            Activity2 prev = activities.get(i);
            Activity2 next = activities.get(i + 1);
            // Merges when the move types are equal, or when the long-pass policy classifies the
            // later activity as MERGED whatever its type.
            if (canMerge(prev, next) || isMerged(next)) {
                absorb(prev, next);
                // A fixed type of -1 marks "not fixed", so a fixed type on the absorbed activity
                // is carried over to the survivor.
                if (next.getFixedType() != -1) {
                    prev.setFixedType(next.getFixedType());
                }
                activities.remove(i + 1);
                // The absorbed activity is also deleted from storage together with its
                // sub-activity rows.
                deleteActivity(next);
            }
        }

        // Stats are computed before categories because computeStats can replace the move type that
        // assignCategory filters on.
        computeAllStats(activities);
        assignCategories(activities);
    }

    private boolean isMerged(Activity2 activity) {
        return longPassPolicy.classify(activity) == MergeAction.MERGED;
    }

    public void storeSession(DailyReport dailyReport, List<Activity2> activities) {
        if (dailyReport == null || activities == null) return;
        clearSession(dailyReport);
        for (Activity2 activity : activities) {
            processor.buildSubActivities(activity);
        }
    }

    public boolean canMerge(Activity2 prev, Activity2 next) {
        return prev.getMoveType() == next.getMoveType();
    }

    /**
     * Returns left spanning from right's start time and holding right's list, with left's samples
     * appended after right's own samples.
     */
    public Activity2 mergeInto(Activity2 left, Activity2 right) {
        left.setStartTime(right.getStartTime());
        right.addLocations(left.getLocations());
        left.setLocations(right.getLocations());
        return left;
    }

    /**
     * Extends prev to next's end time and appends next's samples after its own; next is left
     * unchanged.
     */
    public Activity2 absorb(Activity2 prev, Activity2 next) {
        prev.setEndTime(next.getEndTime());
        prev.addLocations(next.getLocations());
        return prev;
    }

    public void computeStats(Activity2 activity) {
        if (activity == null) return;

        List<LocationRecord> samples = activity.getLocations();
        if (samples == null || samples.size() <= 0) return;

        LocationRecord firstRecord = samples.get(0);
        LocationRecord lastRecord = samples.get(samples.size() - 1);

        // Steps are the difference of the cumulative step values on the first and last samples:
        // 1200 and 1500 give 300, and a negative difference is stored as 0.
        int totalSteps = lastRecord.getStep() - firstRecord.getStep();
        activity.setStepCount(totalSteps < 0 ? 0 : totalSteps);

        // Only locomotion types get distance, speed and calories; the move type is replaced last,
        // so the earlier calculations still see the original type.
        if (MotionState.isLocomotion(activity.getMoveType())) {
            activity.setDistance((int) StatsCalculator.distanceOf(activity, context));
            activity.setSpeed(StatsCalculator.defaultSpeedOf(activity));
            activity.setCalories(StatsCalculator.caloriesOfActivity(activity, context));
            activity.setMoveType(StatsCalculator.defaultActivityTypeOf(activity));
        }
    }

    public void computeAllStats(List<Activity2> activities) {
        if (activities == null) return;
        for (Activity2 ac : activities) {
            computeStats(ac);
        }
    }

    /**
     * Only activities of move type 0 that have samples get a position, the centroid of their
     * samples; others keep what they have.
     */
    public void assignCategory(Activity2 activity) {
        if (activity == null || activity.getMoveType() != 0)
            return;

        List<LocationRecord> samples = activity.getLocations();
        if (samples == null || samples.size() <= 0) return;

        Address2 centroid = DistanceCalculator.centroidOf(samples);
        activity.setLatitude(centroid.getLatitude());
        activity.setLongitude(centroid.getLongitude());
    }

    public void assignCategories(List<Activity2> activities) {
        if (activities == null) return;
        for (Activity2 activity : activities) {
            assignCategory(activity);
        }
    }

    public long dayStart(Date day) {
        return DateUtils.startOfDay(day).getTime();
    }

    public long dayStart(long dayTime) {
        return dayStart(new Date(dayTime));
    }

    public long dayStart(String day) {
        return dayStart(BaseDao.parseDate(day));
    }

    public long dayEnd(Date day) {
        return DateUtils.endOfDay(day).getTime();
    }

    public long dayEnd(long dayTime) {
        return dayEnd(new Date(dayTime));
    }

    public long dayEnd(String day) {
        return dayEnd(BaseDao.parseDate(day));
    }

    public Activity2 loadActivities(DailyReport session) {
        return dataStore.findLatestByDailyReport(session.getId());
    }

    public List<LocationRecord> loadSamples(long startTime, long endTime) {
        return sampleStore.listBetweenTimes(startTime, endTime);
    }

    /**
     * The given time is used as-is as the lower bound, so a time in the middle of a day covers
     * only the rest of that day.
     */
    public List<LocationRecord> loadDaySamples(long day) {
        return loadSamples(day, dayEnd(day));
    }

    public int countSamples(long startTime, long endTime) {
        return sampleStore.countBetweenTimes(startTime, endTime);
    }

    public int countDaySamples(long day) {
        return countSamples(day, dayEnd(day));
    }

    public AppState findFlag(long beforeTime, int... flags) {
        return flagStore.findLatestBefore(beforeTime, flags);
    }

    public AppState findNextFlag(long afterTime, int... flags) {
        return flagStore.findFirstAfter(afterTime, flags);
    }

    public List<AppState> loadFlags(long startTime, long endTime, int... flags) {
        return flagStore.listBetween(startTime, endTime, flags);
    }

    public List<AppState> loadDayFlags(long day, int... flags) {
        return loadFlags(day, dayEnd(day), flags);
    }

    public int countFlags(long startTime, long endTime, int... flags) {
        return flagStore.countBetween(startTime, endTime, flags);
    }

    public int countDayFlags(long day, int... flags) {
        return countFlags(day, dayEnd(day), flags);
    }

    public int countFlagsOf(long endTime, int... flags) {
        return flagStore.countBefore(endTime, flags);
    }

    /**
     * Despite its name, it tags the activity with the report id, inserts it, and then saves its
     * place data under the id the insert returned.
     */
    public void setEndTime(Activity2 activity, long dailyReportId) {
        if (activity == null) return;

        activity.setDailyReportId(dailyReportId);

        long id = dataStore.insertActivity(activity);
        dataStore.saveWithPlace(activity, id);
    }

    public void setEndTimes(List<Activity2> activities, long dailyReportId) {
        if (activities == null) return;
        for (Activity2 activity : activities) {
            setEndTime(activity, dailyReportId);
        }
    }

    /**
     * Removes the activity row and then every sub-activity row whose parent is this activity's id.
     */
    public void deleteActivity(Activity2 activity) {
        dataStore.deleteActivity(activity.getId());
        refreshSegments(activity);
    }

    public void saveActivities(List<Activity2> activities) {
        if (activities == null) return;
        for (Activity2 ac : activities) {
            dataStore.insertSubActivity(ac);
        }
    }

    public void refreshSegments(Activity2 activity) {
        dataStore.deleteSubByPid(activity.getId());
    }

    public void clearSession(DailyReport dailyReport) {
        dataStore.deleteSubByDailyReport(dailyReport.getId());
    }


    /////////////////////////////////////////////////////////////////////////////////////
    //                                    用于调试
    /////////////////////////////////////////////////////////////////////////////////////

    private int sizeOf(List<LocationRecord> samples) {
        // A null sample list counts as zero so formatting never fails on an activity without
        // samples.
        return samples == null ? 0 : samples.size();
    }

    public static String formatTime(long time) {
        return timeFormat.format(time);
    }

    public <T> void logList(String phase, List<T> list, Formatter<T> formatter) {
    }

    /**
     * Uses toString on each element.
     */
    public <T> void logList(String phase, List<T> list) {
        logList(phase, list, new ObjectFormatter(this));
    }

    public void logActivities(String phase, List<Activity2> activities) {
        logList(phase, activities, new ActivityFormatter(this));
    }

    public void logFlags(String phase, List<AppState> events) {
        logList(phase, events, new FlagFormatter(this));
    }

    public static interface Formatter<T> {
        String format(T obj);
    }

    public String formatActivity(Activity2 ac) {
        // Duration is integer seconds of end minus start, so 1999 ms prints as 1; the sample count
        // prints 0 when the list is null.
        String message = String.format("id:%4d; type: %10s; " +
                        "sec:%6d; num:%6d; step:%6d; dist:%6d; " +
                        "speed:%6.2f; cal:%6.2f; " +
                        "start: %s; end: %s",
                ac.getId(), MotionState.nameOf(ac.getMoveType()),
                (ac.getEndTime() - ac.getStartTime()) / 1000, sizeOf(ac.getLocations()), ac.getStepCount(), ac.getDistance(),
                ac.getSpeed(), ac.getCalories(),
                formatTime(ac.getStartTime()), formatTime(ac.getEndTime()));

        // The extra time field is appended only when positive, and is also shown in whole seconds.
        if (ac.getTime() > 0)
            return String.format("%s; time:%6d", message, ac.getTime() / 1000);
        return message;
    }

    public String formatFlag(AppState flag) {
        return String.format("id:%4d; flag: %10s; step:%6d; time: %s",
                flag.getId(), LogEvent.nameOf(flag.getFlag()), flag.getStep(), formatTime(flag.getTime()));
    }

    public void onStageBegin(String msg) {
    }

    public void onStageEnd(String msg) {
    }

    /**
     * Null or empty messages are dropped before they reach the logger.
     */
    private void logInfo(String msg) {
        if (msg == null || msg.isEmpty()) return;
        Logger.info(tag, msg);
    }

    private void logSection(String msg) {
        if (msg == null || msg.isEmpty()) return;
        // Section markers are logged at error level, wrapped in three dashes on each side.
        Logger.error(tag, String.format("---%s---", msg));
    }

    public void onSamplesLoaded(List<LocationRecord> records) {

    }
}

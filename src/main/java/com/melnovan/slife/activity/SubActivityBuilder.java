/*
 * Splits one session activity into walking children built from the step start and stop states
 * logged during its time range. Only sessions whose move type passes MotionState.isIdleOrSaving
 * are handled; each start state directly followed by a stop state becomes a child of move type 1.
 * Sessions of type 0 then collapse all children into one, and type 6 joins children less than
 * three minutes apart. Child metrics are computed and summed into the session before children
 * under 100 steps are dropped for those two types, so the session totals still include dropped
 * children; the rest are saved through ActivityCreator.
 */
package com.melnovan.slife.activity;

import com.melnovan.slife.codes.LogEvent;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.metrics.StatsCalculator;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.AppState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 子活动构造器
 */
public class SubActivityBuilder {

    private ActivityCreator creator = null;

    private final boolean mergeFlag = false;
    /**
     * 180000 ms, the largest gap between children that mergeGaps still joins for sessions of type
     * 6.
     */
    private final long mergeWindowMillis = 3 * 60 * 1000;
    /**
     * Children of sessions typed 0 or 6 need at least this many steps to survive removeShort.
     */
    private final int minSegmentCount = 100;

    public SubActivityBuilder(ActivityCreator creator) {
        this.creator = creator;
    }

    private void logMessage(String text) {
    }

    private String describeActivity(Activity2 activity) {
        return creator.formatActivity(activity);
    }

    private void logList(String title, List<Activity2> over) {
    } // Log List

    public void logSteps(String title, List<AppState> over) {
    } //LogSteps

    public void buildSubActivities(Activity2 activity) {
        // ENTER CHECK
        if (activity == null || !MotionState.isIdleOrSaving(activity.getMoveType())) {
            return;
        }
        logMessage(String.format("子活动 << %s", describeActivity(activity)));
        List<Activity2> subList = new ArrayList<Activity2>();
        // CREATE STEP SUBS
        this.addWalkSegments(activity, subList);
        // LOG LIST
        logList(null, subList);

        // PROCESS TYPE SPECIAL CHECK
        this.applyTypeRules(activity, subList);
        // SUM UP THE CHILD METRICS
        this.aggregate(activity, subList);
        this.logList("子活动合并", subList);
        // MOVE TYPE SIZE CHECK
        this.applyFilterRules(activity, subList);
        // LOG CHECKED
        logList("子活动舍弃", subList);
        // SAVE LIST
        creator.saveActivities(subList);
    }

    // CHECK VALID
    private boolean isValidSpan(int stepCount, long startTime, long endTime) {
        // NULL STEP COUNT
        if (stepCount <= 0) {
            return false;
        }
        // Both a positive step count and a positive span are required, so a pair logged at the
        // same instant or out of order gives no child.
        long spanMilliSeconds = endTime - startTime;
        // NULL TIME SPAN
        if (spanMilliSeconds <= 0) {
            return false;
        }
        return true;
    }

    // COMPUTE STEP COUNT
    private int countRange(int startStep, int endStep) {
        // Inclusive count: states showing steps 120 and 170 give 51.
        return (endStep - startStep + 1);
    }

    // LOAD STEP ACTIVITY
    private void addWalkSegments(Activity2 sessionActivity, List<Activity2> subList) {
        // LOAD STEP STATES
        List<AppState> sortedStates = creator.loadFlags(sessionActivity.getStartTime(), sessionActivity.getEndTime(), LogEvent.STEP_EVENTS);
        // Fewer than two states cannot form a start and stop pair, so no children are added.
        if (sortedStates != null && sortedStates.size() > 0) {
            logSteps("计步状态", sortedStates);
            AppState formerState = null;
            AppState posterState = null;
            int statSize = sortedStates.size();
            formerState = sortedStates.get(0);
            // LOOP STAT
            for (int index = 1; index < statSize; index++) {
                posterState = sortedStates.get(index);
                // A flag-4 state followed by a flag-5 state makes one sub activity
                if (posterState.getFlag() == LogEvent.STEP_STOP
                    && formerState.getFlag() == LogEvent.STEP_START) { // ONE SUB
                    // COMPUTE STEPS
                    int stepCount = countRange(formerState.getStep(), posterState.getStep());
                    // Child times come from the two states themselves, not from the session
                    // bounds.
                    long startTime = formerState.getTime(), endTime = posterState.getTime();
                    // VERIFY SPAN
                    this.addSubActivity(stepCount, startTime, endTime, sessionActivity, subList);
                }
                // MOVE
                formerState = posterState;
            }
        }
    } // CREATE STEP SUBS

    /**
     * Children inherit the session's daily report id and take the session id as their parent; time
     * is the plain span between the two states.
     */
    private void addSubActivity(int stepCount, long startTime, long endTime, Activity2 sessionActivity, List<Activity2> subList) {
        boolean validSpan = this.isValidSpan(stepCount, startTime, endTime);
        if (validSpan) {
            Activity2 activity2 = new Activity2();
            activity2.setDailyReportId(sessionActivity.getDailyReportId());
            activity2.setActivityPid(sessionActivity.getId());
            activity2.setStepCount(stepCount);
            activity2.setStartTime(startTime);
            activity2.setEndTime(endTime);
            activity2.setTime(endTime - startTime);
            activity2.setMoveType(1);
            // ADD ACTIVITY
            subList.add(activity2);
        }
    }

    /**
     * Only move types 0 and 6 reshape the list here; any other type keeps one child per start and
     * stop pair.
     */
    private void applyTypeRules(Activity2 sessionActivity, List<Activity2> subList) {
        switch (sessionActivity.getMoveType()) {
            case 0: {
                mergeAll(subList);
                break;
            }
            case 6: {
                mergeGaps(mergeWindowMillis, subList);
                break;
            }
        }
    }

    private void applyFilterRules(Activity2 sessionActivity, List<Activity2> subList) {
        switch (sessionActivity.getMoveType()) {
            case 0:
            case 6: {
                removeShort(minSegmentCount, subList);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void mergeKeepStart(Activity2 formerActivity, Activity2 posterActivity) {
        formerActivity.setStepCount(formerActivity.getStepCount() + posterActivity.getStepCount());
        formerActivity.setTime(formerActivity.getTime() + posterActivity.getTime());
        formerActivity.setStartTime(posterActivity.getStartTime());
    }

    /**
     * Adds the later child's steps and time into the earlier one and stretches its end; the stored
     * time is the sum of active spans, so gaps are left out: 10:00 to 10:05 plus 10:07 to 10:10
     * gives a 10:00 to 10:10 record holding 480000 ms.
     */
    private void mergeKeepType(Activity2 formerActivity, Activity2 posterActivity) {
        formerActivity.setStepCount(formerActivity.getStepCount() + posterActivity.getStepCount());
        formerActivity.setTime(formerActivity.getTime() + posterActivity.getTime());
        formerActivity.setEndTime(posterActivity.getEndTime());
    }

    /**
     * Folds every later child into the first, which keeps its start time; lists of zero or one
     * child are left alone.
     */
    private void mergeAll(List<Activity2> sessionList) {
        if (sessionList == null || sessionList.size() <= 1) {
            return;
        }
        Activity2 formerActivity = sessionList.get(0), posterActivity = null;
        int i = 0, length = sessionList.size();
        for (i = 1; i < length; i++) {
            posterActivity = sessionList.get(i);
            this.mergeKeepType(formerActivity, posterActivity);
        }
        // ONLY ONE
        sessionList.clear();
        sessionList.add(formerActivity);
    }

    /**
     *  合并相邻不超过N时间的活动
     */
    private void mergeGaps(long gapInMillis, List<Activity2> sessionList) {
        if (sessionList == null || sessionList.size() <= 1) {
            return;
        }
        Activity2 formerActivity = null, posterActivity = null;
        int formerIndex = -1, posterIndex = -1;
        // LOOP BACKWARDS
        for (int size = sessionList.size(), i = size - 2; i >= 0; i--) {
            formerIndex = i;
            formerActivity = sessionList.get(formerIndex);
            posterIndex = i + 1;
            posterActivity = sessionList.get(posterIndex);
            long timeSpan = posterActivity.getStartTime() - formerActivity.getEndTime();
            // The test is strict, so a gap of exactly 180000 ms keeps the children apart, while
            // overlapping children, with a negative gap, merge too.
            if (timeSpan < gapInMillis) {
                // LEFT POINTER
                this.mergeKeepType(formerActivity, posterActivity);
                // CUT POSTER
                sessionList.remove(posterIndex);
            }
        }
    }

    private void removeShort(int minStepCount, List<Activity2> sessionList) {
        if (sessionList == null) {
            return;
        }
        Activity2 activity2 = null;
        Iterator<Activity2> iterator = sessionList.iterator();
        // Iterator.remove drops children below the minimum while iterating; a child with exactly
        // minStepCount steps stays.
        while (iterator.hasNext()) {
            activity2 = iterator.next();
            if (activity2.getStepCount() < minStepCount) {
                iterator.remove();
            }
        }
    }

    /**
     * Computes the metrics of every child and sums them into the session record.
     */
    private void aggregate(Activity2 sessionRecord, List<Activity2> activeList) {
        // A null list leaves the session untouched, while an empty list sets its steps, distance,
        // time and calories to zero and leaves speed as it was.
        if (activeList == null) {
            return;
        }
        long totalTime = 0;
        int totalSteps = 0;
        double totalCalories = 0.0;
        int totalDistance = 0;
        for (Activity2 child : activeList) {
            // BROWSE THE RECORD
            computeMetrics(child);
            // ADD STEPS
            totalSteps = totalSteps + child.getStepCount();
            // ADD TIME SPAN
            totalTime += child.getTime();
            // ADD DISTANCE
            totalDistance = totalDistance + child.getDistance();
            // ADD CALORIES
            totalCalories += child.getCalories();
        }
        // AGGREGATE INDEX
        sessionRecord.setStepCount(totalSteps);
        sessionRecord.setDistance(totalDistance);
        sessionRecord.setTime(totalTime);
        sessionRecord.setCalories(totalCalories);
        // COMPUTE SPEED
        if (totalTime > 0) {
            // Speed is distance per second because time is in milliseconds: 1200 over 600000 ms
            // gives 2.0.
            sessionRecord.setSpeed(1000f * totalDistance / totalTime);
        }
    }

    private void computeMetrics(Activity2 activity) {
        // Distance is derived from the step count and truncated to an int, while calories come
        // from the duration alone.
        double distance = StatsCalculator.distanceForSteps(activity.getStepCount(), creator.context);
        activity.setDistance((int) distance);
        double speed = StatsCalculator.speedOf(activity, activity.getTime());
        activity.setSpeed(speed);
        double calories = StatsCalculator.caloriesForDuration(activity.getTime(), creator.context);
        activity.setCalories(calories);
    }

}

/*
 * Splits one daily report's time range into typed segments from app and location flags, turns
 * those into activities, merges and saves them. splitSegments picks the range: it resumes after a
 * fixed stored activity, or rebuilds from the start of an unfixed one. splitByFlags cuts the range
 * at app start flags and passes each active piece to splitByFlagValue, which cuts again at
 * location flags into ACCURATE or POWER_SAVE pieces. buildActivities then makes one placeholder
 * activity per APP_EXIT or POWER_SAVE segment and splits ACCURATE ones by each sample's sensor
 * state before the two merge passes.
 */
package com.melnovan.slife.activity;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.codes.LocationMode;
import com.melnovan.slife.codes.LogEvent;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.activity.merge.ActivityMerger;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.AppState;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.model.LocationRecord;
import com.melnovan.slife.storage.dao.BaseDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivitySegmenter {

    /**
     * A typed time span in milliseconds; type holds a LocationMode value.
     */
    public static class Segment {
        public int type;
        public long startTime, endTime;

        public Segment() {

        }

        public Segment(int type, long startTime, long endTime) {
            this.type = type;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String toString() {
            return String.format("type: %10s; sec:%6d; start: %s; end: %s",
                    LocationMode.nameOf(type), (endTime - startTime) / 1000,
                    ActivityCreator.formatTime(startTime), ActivityCreator.formatTime(endTime));
        }
    }

    private final boolean enabled = false;
    private ActivityCreator creator;
    private ActivityMerger merger;

    public ActivitySegmenter(ActivityCreator creator) {
        this.creator = creator;
        merger = new ActivityMerger(creator);
    }

    private void logPhase(String message) {
    }

    private void logFlagPhase(String message, List<AppState> flags) {
    }

    private void logSegmentPhase(String message, List<Segment> segments) {
    }

    private void logActivityPhase(String message, List<Activity2> activities) {
    }

    /**
     * 创建运动活动数据
     */
    public void buildActivities(DailyReport session) {
        // Segments come back in time order because each split method appends its head, middle and
        // tail pieces in sequence.
        List<Segment> segments = splitSegments(session);
        logSegmentPhase("区段", segments);

        if (segments == null || segments.size() < 0)
            return;

        List<Activity2> activities = new ArrayList<>();
        for (Segment segment : segments) {
            // APP_ACTIVE never reaches this switch because splitByFlagValue always replaces it
            // with ACCURATE or POWER_SAVE pieces; any type besides the three cases throws
            // AssertionError.
            switch (segment.type) {
                case LocationMode.APP_EXIT:
                    addSegmentActivity(MotionState.APP_EXIT, segment, activities);
                    break;
                case LocationMode.ACCURATE:
                    addSegment(segment, activities);
                    break;
                case LocationMode.POWER_SAVE:
                    addSegmentActivity(MotionState.POWER_SAVE, segment, activities);
                    break;
                default:
                    throw new AssertionError();
            }
        }
        logActivityPhase("初合", activities);

        // The short pass must run before the long pass, which sees the already merged list.
        merger.mergeActivities(activities, creator.shortPassPolicy);
        logActivityPhase("去噪", activities);

        merger.mergeActivities(activities, creator.longPassPolicy);
        logActivityPhase("结果", activities);

        // Runs after merging, so only the final activity is stretched to the current time.
        finishToday(session, activities);

        // Every resulting activity is inserted under this report's id.
        creator.setEndTimes(activities, session.getId());
    }

    private void finishToday(DailyReport session, List<Activity2> activities) {
        if (session == null || activities == null || activities.size() <= 0) return;
        // Past days keep the end times from their data; only today's report is extended to now.
        if (!DateUtils.isToday(BaseDao.parseDate(session.getDate()))) return;

        Activity2 last = activities.get(activities.size() - 1);
        last.setEndTime(System.currentTimeMillis());
    }

    private void addSegmentActivity(int activityType, Segment segment, List<Activity2> activities) {
        // Spans shorter than one second produce no activity.
        if (segment.endTime - segment.startTime >= 1000) {
            addActivity(activityType, segment.startTime, segment.endTime, activities);
        }
    }

    private void addActivity(int motionType, long startTime, long endTime, List<Activity2> activities) {
        Activity2 activity = new Activity2();
        activity.setMoveType(motionType);
        activity.setStartTime(startTime);
        activity.setEndTime(endTime);
        activities.add(activity);
    }

    private void addSegment(Segment segment, List<Activity2> activities) {
        addFromSamples(segment.startTime, segment.endTime, activities);
    }

    private void addFromSamples(long startTime, long endTime, List<Activity2> activities) {
        List<LocationRecord> samples = creator.loadSamples(startTime, endTime);
        // A range with no samples still yields one UNKNOWN activity, so the time is not lost.
        if (samples == null || samples.size() <= 0) {
            addActivity(MotionState.UNKNOWN, startTime, endTime, activities);
            return;
        }

        // Samples are grouped by sensor state in order. States U,1,1,2,U at t=0..4: the first
        // activity opens as U, becomes 1 at t=1, ends at t=3 when state 2 starts a new one, and
        // t=4 stays in that one; so [0,3] holds samples 0–2 and [3,4] holds 3–4.
        Activity2 last = null;
        for (LocationRecord sample : samples) {
            int mode = sample.getSensorState();
            long time = sample.getTime();

            if (last == null) {
                last = new Activity2();
                last.setMoveType(mode);
                last.setStartTime(time);
                last.setEndTime(time);
                activities.add(last);
            } else if (mode == MotionState.UNKNOWN) {
                // a sample without a known state stays in the current activity
            } else if (last.getMoveType() == MotionState.UNKNOWN) {
                // An activity that has only seen unknown samples takes the first known state
                // instead of being split.
                last.setMoveType(mode);
            } else if (mode != last.getMoveType()) {
                // The old activity ends at the time of the sample that starts the next one,
                // leaving no gap between them.
                last.setEndTime(time);
                last = new Activity2();
                last.setMoveType(mode);
                last.setStartTime(time);
                last.setEndTime(time);
                activities.add(last);
            }

            // Every sample, including unknown ones, extends the current activity and is added to
            // it.
            last.setEndTime(time);
            last.addLocation(sample);
        }
    }

    private void splitByFlags(long startTime, long endTime, Activity2 lastestActivity, boolean noRecord, List<Segment> segments) {
        // With no app flags in range, the whole range is treated as active and refined by location
        // flags.
        List<AppState> flags = creator.loadFlags(startTime, endTime, LogEvent.APP_EVENTS);
        if (flags == null || flags.size() <= 0) {
            splitByFlagValue(new Segment(LocationMode.APP_ACTIVE, startTime, endTime), segments);
            return;
        }

        AppState firstFlag = flags.get(0);
        AppState lastFlag = firstFlag;

        // 首部
        if (firstFlag.getTime() - startTime > 0) {
            // The span before the first flag: if that flag is a start, the app was not running, so
            // the span is typed by whether the latest stored activity is power-save; with noRecord
            // set it is left out.
            if (firstFlag.getFlag() == LogEvent.APP_START) {
                // 续上一次, 休眠
                if (!noRecord) {
                    int type = isSleepType(lastestActivity) ? 3 : 0;
                    segments.add(new Segment(type, startTime, firstFlag.getTime()));
                }
            } else {
                // 续上一次, 静止
                splitByFlagValue(new Segment(LocationMode.APP_ACTIVE, startTime, firstFlag.getTime()), segments);
            }
        }

        // 中部
        long lastTime = firstFlag.getTime();
        // Each span between flags takes its type from the flag that ends it. In [0,40] with a
        // start at 10, another flag at 20 and a start at 30, [10,20] is refined as active, [20,30]
        // becomes APP_EXIT, and [30,40] is the tail.
        for (int i = 1, size = flags.size(); i < size; i++) {
            AppState flag = flags.get(i);
            lastFlag = flag;

            if (flag.getFlag() == LogEvent.APP_START) {
                // 易主 - 休眠
                segments.add(new Segment(LocationMode.APP_EXIT, lastTime, flag.getTime()));
            } else {
                // 易主 - 静止
                splitByFlagValue(new Segment(LocationMode.APP_ACTIVE, lastTime, flag.getTime()), segments);
            }

            lastTime = flag.getTime();
        }

        // 尾部
        if (endTime - lastFlag.getTime() > 0) {
            // After the last flag: a start means the app was running to the end, any other flag
            // means it was not.
            if (lastFlag.getFlag() == LogEvent.APP_START) {
                // 无主 - 静止
                splitByFlagValue(new Segment(LocationMode.APP_ACTIVE, lastFlag.getTime(), endTime), segments);
            } else {
                // 无主 - 休眠
                segments.add(new Segment(LocationMode.APP_EXIT, lastFlag.getTime(), endTime));
            }
        }
    }

    private void splitByFlagValue(Segment segment, List<Segment> segments) {
        List<AppState> flags = creator.loadFlags(segment.startTime, segment.endTime, LogEvent.LOC_EVENTS);
        // With no location flags, the range is ACCURATE if it has at least one sample and
        // POWER_SAVE otherwise.
        if (flags == null || flags.size() <= 0) {
            // 系统记录丢失
            if (creator.countSamples(segment.startTime, segment.endTime) > 0) {
                // 取到了样本, 按样本分析
                segments.add(new Segment(LocationMode.ACCURATE, segment.startTime, segment.endTime));
            } else {
                // 没有取到样本
                segments.add(new Segment(LocationMode.POWER_SAVE, segment.startTime, segment.endTime));
            }
            return;
        }

        AppState firstFlag = flags.get(0);
        AppState lastFlag = firstFlag;

        // 首部
        if (firstFlag.getTime() - segment.startTime > 0) {
            // Text before the first location flag is the opposite of what that flag begins: a
            // LOC_START there means no positions were being taken before it.
            if (firstFlag.getFlag() == LogEvent.LOC_START) {
                // 续上一次, 无法获取位置信息
                segments.add(new Segment(LocationMode.POWER_SAVE, segment.startTime, firstFlag.getTime()));
            } else {
                // 续上一次, 有位置信息
                segments.add(new Segment(LocationMode.ACCURATE, segment.startTime, firstFlag.getTime()));
            }
        }

        // 中部
        long lastTime = firstFlag.getTime();
        for (int i = 1, size = flags.size(); i < size; i++) {
            AppState flag = flags.get(i);
            lastFlag = flag;

            // As in splitByFlags, each span between flags is typed by the flag that ends it.
            if (flag.getFlag() == LogEvent.LOC_START) {
                // 易主 - 无法获取位置信息
                segments.add(new Segment(LocationMode.POWER_SAVE, lastTime, flag.getTime()));
            } else {
                // 易主 - 有位置信息
                segments.add(new Segment(LocationMode.ACCURATE, lastTime, flag.getTime()));
            }

            lastTime = flag.getTime();
        }

        // 尾部
        if (segment.endTime - lastFlag.getTime() > 0) {
            // After the last flag the state it set holds: a LOC_START makes the tail ACCURATE, any
            // other flag makes it POWER_SAVE.
            if (lastFlag.getFlag() == LogEvent.LOC_START) {
                // 无主 - 有位置信息
                segments.add(new Segment(LocationMode.ACCURATE, lastFlag.getTime(), segment.endTime));
            } else {
                // 无主 - 无法获取位置信息
                segments.add(new Segment(LocationMode.POWER_SAVE, lastFlag.getTime(), segment.endTime));
            }
        }
    }

    /**
     * 切分区段
     */
    private List<Segment> splitSegments(DailyReport report) {
        // Set when no earlier record exists and analysis restarts at the first matching flag after
        // midnight.
        boolean noRecord = false;
        List<Segment> segments = new ArrayList<>();

        // 起始时间
        Date dayDate = BaseDao.parseDate(report.getDate());
        long dayStart = creator.dayStart(dayDate);
        // For today the range ends at the current time, not at the end of the day.
        long dayEnd = DateUtils.isToday(dayDate) ? System.currentTimeMillis() : creator.dayEnd(dayDate);

        // 加载现有数据
        Activity2 lastestActivity = creator.loadActivities(report);
        // With nothing stored yet for this report, the range is checked before any work is done.
        if (lastestActivity == null) {
            // 检测记录是否存在
            AppState appState = creator.findFlag(dayStart, LogEvent.APP_EVENTS);
            // No app flag before the day began, so the method looks for the first flag of value 0
            // after that point and starts there, or gives up with no segments.
            if (appState == null) {
                // 无续上的记录
                AppState firstDayStartFlag = creator.findNextFlag(dayStart, 0);
                if (firstDayStartFlag == null) {
                    // 无法恢复, 跳过分析
                    return segments;
                } else {
                    // 从当日启动后开始分析
                    dayStart = firstDayStartFlag.getTime();
                    noRecord = true;
                }
            }

            // A start moved up to or past the end leaves nothing to analyse.
            if (dayEnd - dayStart <= 0) {
                // 时间点重合
                return segments;
            }

            // Without any samples from the start to the end of its day, the result is at most one
            // POWER_SAVE segment, and only when step flags exist.
            if (creator.countDaySamples(dayStart) <= 0) {
                // 无记录可分析
                if (creator.countDayFlags(dayStart, LogEvent.STEP_EVENTS) > 0) {
                    segments.add(new Segment(LocationMode.POWER_SAVE, dayStart, dayEnd));
                }
                return segments;
            }
        } else {
            // A fixed activity is kept and only later time is analysed; an unfixed one is deleted
            // with its sub-rows and rebuilt from its start time.
            if (lastestActivity.getFixedType() != -1) {
                // 固定了位置, 仅记录该点后的区段
                dayStart = lastestActivity.getEndTime();
            } else {
                // 未固定位置, 记录该点前的位置
                dayStart = lastestActivity.getStartTime();
                creator.deleteActivity(lastestActivity);
            }
        }

        // 按标记切分
        splitByFlags(dayStart, dayEnd, lastestActivity, noRecord, segments);
        return segments;
    }

    /**
     * A null activity counts as not power-save.
     */
    private boolean isSleepType(Activity2 activity) {
        return activity != null && MotionState.isPowerSave(activity.getMoveType());
    }
}

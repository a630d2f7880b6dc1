/*
 * Stores activity segments, and the sub-activities attached to them, in two SQLite tables, and
 * rebuilds a day's segments from recorded location points. rebuildForReport drives the rebuild:
 * groupPoints splits the day's points by sensor state, then distance, steps, speed, move type and
 * calories are filled in, short or same-type segments are merged, and linkToReport writes each
 * segment and hands it to the lazily created LocationDao. Stationary segments get a place string
 * later, when resolvePlaces asks the lazily created MapController to geocode their centre point.
 * Rows are mapped to Activity2 objects by column position, so projections and readers must keep
 * the same order.
 */
package com.melnovan.slife.storage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melnovan.common.util.DateUtils;
import com.melnovan.geocode.GeoAddress;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.metrics.DistanceCalculator;
import com.melnovan.slife.metrics.MapController;
import com.melnovan.slife.metrics.StatsCalculator;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.Address2;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.model.LocationRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityDao extends BaseDao {

    private static final String TABLE_ACTIVITY = "activity";
    private static final String COLUMN_ACTIVITY_ID = "activity_id";
    private static final String COLUMN_CALORIES = "calories";
    private static final String COLUMN_DISTANCE = "distance";
    private static final String COLUMN_END_TIME = "end_time";
    private static final String COLUMN_MOVE_TYPE = "move_type";
    private static final String COLUMN_FIXED_TYPE = "fixed_type";
    private static final String COLUMN_START_TIME = "start_time";
    private static final String COLUMN_STEP_COUNT = "step_count";
    private static final String COLUMN_LATITUDE = "latitude";
    private static final String COLUMN_LONGITUDE = "longitude";
    private static final String COLUMN_SPEED = "speed";
    private static final String COLUMN_PLACE = "place";
    private static final String COLUMN_DAILY_REPORT_ID = "daily_report_id";

    private static final String TABLE_ACTIVITY_SUB = "activity_sub";
    private static final String COLUMN_ACTIVITY_PID = "activity_pid";
    private static final String COLUMN_TIME = "time";

    /**
     * Projection order is a contract: fromCursor reads columns 0 to 12 by position, so adding,
     * removing or reordering an entry here shifts every field it loads.
     */
    private static final String[] ACTIVITY_COLUMNS = {
            COLUMN_ACTIVITY_ID,
            COLUMN_CALORIES,
            COLUMN_DISTANCE,
            COLUMN_END_TIME,
            COLUMN_MOVE_TYPE,
            COLUMN_FIXED_TYPE,
            COLUMN_START_TIME,
            COLUMN_STEP_COUNT,
            COLUMN_LATITUDE,
            COLUMN_LONGITUDE,
            COLUMN_SPEED,
            COLUMN_PLACE,
            COLUMN_DAILY_REPORT_ID
    };

    /**
     * Repeats the thirteen activity columns in the same order so fromCursor still works on sub
     * rows, then adds activity_pid and time at positions 13 and 14, where fromSubCursor reads
     * them.
     */
    private static final String[] ACTIVITY_SUB_COLUMNS = {
            COLUMN_ACTIVITY_ID,
            COLUMN_CALORIES,
            COLUMN_DISTANCE,
            COLUMN_END_TIME,
            COLUMN_MOVE_TYPE,
            COLUMN_FIXED_TYPE,
            COLUMN_START_TIME,
            COLUMN_STEP_COUNT,
            COLUMN_LATITUDE,
            COLUMN_LONGITUDE,
            COLUMN_SPEED,
            COLUMN_PLACE,
            COLUMN_DAILY_REPORT_ID,
            COLUMN_ACTIVITY_PID,
            COLUMN_TIME
    };

    /**
     * Created on the first call of getLocationCache with this DAO's context; internal code goes
     * through the getter, so the field may still be null before that.
     */
    private LocationDao locationCache;

    /**
     * Created on the first call of getGeocoder; only geocodeInto uses it.
     */
    private MapController geocoder;

    public ActivityDao(Context context) {
        super(context);
    }

    public LocationDao getLocationCache() {
        if (locationCache == null) {
            locationCache = new LocationDao(context);
        }
        return locationCache;
    }

    public MapController getGeocoder() {
        if (geocoder == null) {
            geocoder = new MapController(context);
        }
        return geocoder;
    }

    // *************** Activity *****************

    // Convert object to entity
    private ContentValues toValues(Activity2 activity) {
        // The id column is left out, so an insert lets SQLite assign the row id and an update
        // keeps the existing one.
        ContentValues values = new ContentValues();
        values.put(COLUMN_CALORIES, activity.getCalories());
        values.put(COLUMN_DISTANCE, activity.getDistance());
        values.put(COLUMN_END_TIME, activity.getEndTime());
        values.put(COLUMN_MOVE_TYPE, activity.getMoveType());
        values.put(COLUMN_FIXED_TYPE, activity.getFixedType());
        values.put(COLUMN_START_TIME, activity.getStartTime());
        values.put(COLUMN_STEP_COUNT, activity.getStepCount());
        values.put(COLUMN_LATITUDE, activity.getLatitude());
        values.put(COLUMN_LONGITUDE, activity.getLongitude());
        values.put(COLUMN_SPEED, activity.getSpeed());
        values.put(COLUMN_PLACE, activity.getPlace());
        values.put(COLUMN_DAILY_REPORT_ID, activity.getDailyReportId());
        return values;
    }

    public long insertActivity(Activity2 activity) {
        // Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails.
        return database.insert(TABLE_ACTIVITY, null, toValues(activity));
    }

    public List<Activity2> findByDailyReport(long dailyReportId) {
        List<Activity2> activities = new ArrayList<Activity2>();
        // Rows come back oldest first by start_time; a report with no activities yields an empty
        // list, never null.
        Cursor cursor = database.query(TABLE_ACTIVITY,
                ACTIVITY_COLUMNS, COLUMN_DAILY_REPORT_ID + "=?",
                new String[]{String.valueOf(dailyReportId)}, null, null, COLUMN_START_TIME + " ASC");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Activity2 activity = fromCursor(cursor);
            activities.add(activity);
        }
        cursor.close();
        return activities;
    }


    /**
     * 根据日积获取该天的活动轨迹, 并为其中的活动加载子轨迹
     */
    public List<Activity2> listWithSubActivities(long dailyReportId) {
        // Sub-activities are loaded with one query per activity, and only for the move types
        // attachSubActivities accepts.
        List<Activity2> activities = findByDailyReport(dailyReportId);
        for (Activity2 activity : activities) {
            attachSubActivities(activity);
        }
        return activities;
    }

    public List<Activity2> listWithPlaceNames(long dailyReportId) {
        List<Activity2> activitys = findByDailyReport(dailyReportId);
        for (Activity2 activity : activitys) {
            // Attaches each activity's stored location records from LocationDao, one query per
            // activity; the place string comes only from the activity row itself.
            List<LocationRecord> locations = getLocationCache().listByActivity(activity.getId());
            activity.setLocations(locations);
        }
        return activitys;
    }

    public Activity2 findLatestByDailyReport(long dailyReportId) {
        Activity2 activity = null;
        String orderBy = COLUMN_START_TIME + " DESC";
        String limit = "1";
        // Sorting start_time descending with limit 1 picks the activity that started last; null
        // when the report has none.
        Cursor cursor = database.query(TABLE_ACTIVITY,
                ACTIVITY_COLUMNS, COLUMN_DAILY_REPORT_ID + "=?",
                new String[]{String.valueOf(dailyReportId)}, null, null, orderBy, limit);
        if (cursor.moveToNext()) {
            activity = fromCursor(cursor);
        }
        cursor.close();
        return activity;
    }

    private Activity2 findByStartTime(long startTime) {
        // SELECT * is read by position in fromCursor, so this depends on the table's own column
        // order matching ACTIVITY_COLUMNS. The match is on start time alone, across all reports,
        // and only the first matching row is returned.
        String sel = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE "
                + COLUMN_START_TIME + "=?";
        Cursor cursor = database.rawQuery(sel, new String[]{String
                .valueOf(startTime)});
        Activity2 activity = null;
        if (cursor.moveToNext()) {
            activity = fromCursor(cursor);
        }
        cursor.close();
        return activity;
    }

    private List<Activity2> findUnplaced() {
        List<Activity2> activities = new ArrayList<Activity2>();
        // Selects move type 0 rows whose place is still null, across every daily report; rows that
        // fail geocoding keep a null place and are selected again on the next call.
        Cursor cursor = database.query(TABLE_ACTIVITY,
                ACTIVITY_COLUMNS, COLUMN_PLACE + " is null AND " + COLUMN_MOVE_TYPE + "=?",
                new String[]{String.valueOf(0)}, null, null, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Activity2 activity = fromCursor(cursor);
            activities.add(activity);
        }
        cursor.close();
        return activities;
    }

    /**
     * Rewrites every column except the id, matched by activity id; returns the number of rows
     * changed, 0 if that id is not stored.
     */
    private int updateActivity(Activity2 activity) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CALORIES, activity.getCalories());
        values.put(COLUMN_DISTANCE, activity.getDistance());
        values.put(COLUMN_END_TIME, activity.getEndTime());
        values.put(COLUMN_MOVE_TYPE, activity.getMoveType());
        values.put(COLUMN_FIXED_TYPE, activity.getFixedType());
        values.put(COLUMN_START_TIME, activity.getStartTime());
        values.put(COLUMN_STEP_COUNT, activity.getStepCount());
        values.put(COLUMN_LATITUDE, activity.getLatitude());
        values.put(COLUMN_LONGITUDE, activity.getLongitude());
        values.put(COLUMN_SPEED, activity.getSpeed());
        values.put(COLUMN_PLACE, activity.getPlace());
        values.put(COLUMN_DAILY_REPORT_ID, activity.getDailyReportId());

        return database.update(TABLE_ACTIVITY, values, COLUMN_ACTIVITY_ID + "=?",
                new String[]{String.valueOf(activity.getId())});
    }

    /**
     * Only the two type columns change; distance, calories and the rest stay as stored.
     */
    public void updateMoveType(long activityId, int moveType, int fixedType) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_MOVE_TYPE, moveType);
        values.put(COLUMN_FIXED_TYPE, fixedType);
        database.update(TABLE_ACTIVITY, values, COLUMN_ACTIVITY_ID + "=?",
                new String[]{String.valueOf(activityId)});
    }

    /**
     * Removes just the activity row; its sub-activity rows are removed through deleteSubByPid.
     */
    public void deleteActivity(long activityId) {
        database.delete(TABLE_ACTIVITY, COLUMN_ACTIVITY_ID + "=?",
                new String[]{String.valueOf(activityId)});
    }

    public void deleteByDailyReport(long dailyReportId) {
        database.delete(TABLE_ACTIVITY, COLUMN_DAILY_REPORT_ID + "=?",
                new String[]{String.valueOf(dailyReportId)});
    }

    // Convert entity to object
    private Activity2 fromCursor(Cursor cursor) {
        Activity2 activity = new Activity2();
        // Index i here is position i of ACTIVITY_COLUMNS; distance and step count are read as int,
        // calories, coordinates and speed as double.
        activity.setId(cursor.getLong(0));
        activity.setCalories(cursor.getDouble(1));
        activity.setDistance(cursor.getInt(2));
        activity.setEndTime(cursor.getLong(3));
        activity.setMoveType(cursor.getInt(4));
        activity.setFixedType(cursor.getInt(5));
        activity.setStartTime(cursor.getLong(6));
        activity.setStepCount(cursor.getInt(7));
        activity.setLatitude(cursor.getDouble(8));
        activity.setLongitude(cursor.getDouble(9));
        activity.setSpeed(cursor.getDouble(10));
        activity.setPlace(cursor.getString(11));
        activity.setDailyReportId(cursor.getLong(12));
        return activity;
    }

    public void updateAll(List<Activity2> activities) {
        // Each activity's row is rewritten first, and then the activity is passed to the location
        // DAO under its own id.
        for (Activity2 act : activities) {
            updateActivity(act);
            saveWithPlace(act, act.getId());
        }
    }

    public void saveWithPlace(Activity2 act, long actId) {
        // Passes the activity together with the row id to store it under, which linkToReport takes
        // from an insert or from an existing row.
        getLocationCache().attachToActivity(act, actId);
    }

    // *************** Sub Activity *****************
    private ContentValues toSubValues(Activity2 activity) {
        // Starts from toValues, so a sub row also stores daily_report_id, which
        // deleteSubByDailyReport matches on.
        ContentValues values = toValues(activity);
        values.put(COLUMN_ACTIVITY_PID, activity.getActivityPid());
        values.put(COLUMN_TIME, activity.getTime());
        return values;
    }

    public long insertSubActivity(Activity2 activity) {
        return database.insert(TABLE_ACTIVITY_SUB, null, toSubValues(activity));
    }


    // Convert entity to object
    private Activity2 fromSubCursor(Cursor cursor) {
        Activity2 activity = fromCursor(cursor);
        // Valid only on a cursor built with ACTIVITY_SUB_COLUMNS; positions 13 and 14 exist in no
        // other projection here.
        activity.setActivityPid(cursor.getLong(13));
        activity.setTime(cursor.getInt(14));
        return activity;
    }

    public List<Activity2> listSubActivities(long activityId) {
        List<Activity2> activities = new ArrayList<Activity2>();
        Cursor cursor = database.query(TABLE_ACTIVITY_SUB,
                ACTIVITY_SUB_COLUMNS, COLUMN_ACTIVITY_PID + "=?",
                new String[]{String.valueOf(activityId)}, null, null, COLUMN_START_TIME + " ASC");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Activity2 activity = fromSubCursor(cursor);
            activities.add(activity);
        }
        cursor.close();
        return activities;
    }

    public void attachSubActivities(Activity2 activity) {
        // A null activity, or one whose move type MotionState.isIdleOrSaving rejects, is left
        // unchanged rather than given an empty list.
        if (activity != null && MotionState.isIdleOrSaving(activity.getMoveType())) {
            activity.setSubActivities(listSubActivities(activity.getId()));
        }
    }

    public void deleteSubByPid(long pid) {
        database.delete(TABLE_ACTIVITY_SUB, COLUMN_ACTIVITY_PID + "=?",
                new String[]{String.valueOf(pid)});
    }

    public void deleteSubByDailyReport(long dailyReportId) {
        database.delete(TABLE_ACTIVITY_SUB, COLUMN_DAILY_REPORT_ID + "=?",
                new String[]{String.valueOf(dailyReportId)});
    }

    /**
     * 根据位置重新生成轨迹
     */
    public void rebuildForReport(DailyReport report, long time) {
        // time both selects the day's location records and is passed as currentDate to
        // linkToReport, where a segment starting exactly at that value reuses an existing row.
        List<LocationRecord> locations = getLocationCache().listOnDay(time);
        List<Activity2> activities = groupPoints(locations);
        // Stats run before merging, so the move types that mergeActivities compares are those set
        // by StatsCalculator.defaultActivityTypeOf rather than the raw sensor states from
        // groupPoints.
        computeStats(activities);
        mergeActivities(activities);
        linkToReport(activities, report.getId(), time);
    }

    private void applyPoints(List<Activity2> activities) {
        for (Activity2 act : activities) {
            // Each remaining segment's stored coordinate becomes the centroid of its location
            // points, the point geocodeInto later looks up.
            Address2 center = DistanceCalculator.centroidOf(act.getLocations());
            act.setLatitude(center.getLatitude());
            act.setLongitude(center.getLongitude());
        }
    }

    public void resolvePlaces() {
        List<Activity2> activities = findUnplaced();
        for (Activity2 act : activities) {
            // Only activities that got a place are written back; failures stay unplaced for the
            // next call.
            if (geocodeInto(act)) {
                updateActivity(act);
            }
        }
    }

    private boolean geocodeInto(Activity2 a) {
        boolean success = false;
        // Only move type 0 is geocoded, matching the filter in findUnplaced.
        if (a == null || a.getMoveType() != 0) {
            return success;
        }
        Coordinate center = new Coordinate(a.getLatitude(), a.getLongitude());
        GeoAddress address = getGeocoder().searchLocation(center);
        // A null result or an empty address string leaves the place untouched and reports failure.
        if (address != null && !"".equals(address.getAddress())) {
            a.setPlace(address.getAddress());
            success = true;
        }
        return success;
    }

    /**
     * 将轨迹全部保存到数据库, 并关联到指定的日积
     */
    public void linkToReport(List<Activity2> activities, long dailyReportId,
                             long currentDate) {
        for (Activity2 a : activities) {
            // Every segment is tied to the given report before it is written.
            a.setDailyReportId(dailyReportId);
            long actId = 0;
            // A segment starting exactly at currentDate overwrites the stored activity with that
            // start time and takes over its id, so rebuilding at that time does not add a
            // duplicate row; all other segments are inserted as new rows.
            if (a.getStartTime() == currentDate) {
                Activity2 exist = findByStartTime(currentDate);
                if (exist != null) {
                    a.setId(exist.getId());
                    updateActivity(a);
                    actId = exist.getId();
                } else {
                    actId = insertActivity(a);
                }
            } else {
                actId = insertActivity(a);
            }
            // The location link uses the stored row id, either the reused one or the one returned
            // by the insert.
            saveWithPlace(a, actId);
        }
    }


    /**
     * 计算整个轨迹的统计数据, 包括距离, 步数, 卡路里等
     */
    public void computeStats(List<Activity2> activities) {
        for (Activity2 a : activities) {
            computeActivityStats(a);
        }
    }

    /**
     * 计算单个轨迹段的距离, 步数, 速度, 运动类型和卡路里
     */
    public void computeActivityStats(Activity2 a) {
        // A null activity, or one without location points, keeps its current stats.
        if (a != null && a.getLocations() != null && a.getLocations().size() > 0) {
            LocationRecord start = a.getLocations().get(0);
            LocationRecord end = a.getLocations().get(a.getLocations().size() - 1);
            a.setDistance((int) StatsCalculator.distanceOf(a, context));
            // Steps are the difference of the cumulative step counts at the first and last points;
            // a drop, such as first 5200 and last 300, gives -4900 and is clamped to 0.
            int steps = end.getStep() - start.getStep();
            if (steps < 0) {
                steps = 0;
            }
            a.setStepCount(steps);
            // Each StatsCalculator call gets the whole activity with the fields set above it, and
            // the move type is set before calories are computed.
            a.setSpeed(StatsCalculator.defaultSpeedOf(a));
            a.setMoveType(StatsCalculator.defaultActivityTypeOf(a));
            a.setCalories(StatsCalculator.caloriesOfActivity(a, context));
        }
    }

    /**
     * 根据运动状态把位置点分类成轨迹分段
     */
    private List<Activity2> groupPoints(List<LocationRecord> locations) {
        // Consecutive points with the same sensor state form one segment; an empty list of points
        // yields no segments.
        List<Activity2> activities = new ArrayList<Activity2>();
        Activity2 a = null;
        for (LocationRecord loc : locations) {
            if (a == null || a.getMoveType() != loc.getSensorState()) {
                if (a != null) {
                    // When the state changes, the closing segment ends at the new point's time, so
                    // segments touch. Example: states 1, 1, 2 at times 10, 20, 30 give a segment
                    // from 10 to 30 with two points and a segment from 30 to 30 with one point.
                    a.setEndTime(loc.getTime());
                }
                a = new Activity2();
                a.setStartTime(loc.getTime());
                a.setMoveType(loc.getSensorState());
                activities.add(a);
            }
            a.addLocation(loc);
            a.setEndTime(loc.getTime());
        }
        return activities;
    }

    /**
     * 合并碎片行走或停留轨迹
     */
    public void mergeActivities(List<Activity2> activities) {
        // Removed segments are collected here and taken out after the loop, so the list is not
        // changed while it is being iterated.
        List<Activity2> removes = new ArrayList<Activity2>();
        // a is the segment that later segments merge into; the first segment always starts as a
        // and is never removed here.
        Activity2 a = null;
        for (Activity2 act : activities) {
            if (a == null) {
                a = act;
            } else {
                // A session-end segment is never merged: it is either dropped or becomes the new
                // a.
                if (MotionState.isSessionEnd(act.getMoveType())) {
                    // A zero-length session end, such as a trailing single point from groupPoints,
                    // is stretched to now if it started today, otherwise to the end of its own day
                    // from DateUtils.endOfDay.
                    if (act.getEndTime() == act.getStartTime()) {
                        long time = act.getStartTime();
                        Date d = new Date(time);
                        if (DateUtils.isSameDay(d, new Date())) {
                            act.setEndTime(System.currentTimeMillis());
                        } else {
                            act.setEndTime(DateUtils.endOfDay(d).getTime());
                        }
                    }

                    // shorter than five minutes
                    if (act.getEndTime() - act.getStartTime() < 300000L) {
                        removes.add(act);
                        act = a;
                    } else {
                        a = act;
                    }
                } else if (a.getMoveType() == act.getMoveType() || (!MotionState.isSessionEnd(a.getMoveType()) && act.getLocations().size() < 10 && act.getEndTime() - act.getStartTime() < 300000L)) {
                    if (!MotionState.isSessionEnd(act.getMoveType())) {
                        a.addLocations(act.getLocations());
                    }
                    // a takes act's end time, so its range covers the absorbed segment.
                    a.setEndTime(act.getEndTime());
                    removes.add(act);
                    // A fixed type of -1 on the absorbed segment does not overwrite a's fixed
                    // type.
                    if (act.getFixedType() != -1) {
                        a.setFixedType(act.getFixedType());
                    }
                    act = a;
                } else {
                    a = act;
                }
                // Recomputes a after a merge or drop, or the new segment otherwise; this can
                // change a's move type and so the comparisons for later segments.
                computeActivityStats(act);
            }
        }
        // Removal uses List.removeAll, which matches elements by equals.
        activities.removeAll(removes);

        for (Activity2 act : removes) {
            // Only segments with a positive id get a database delete.
            if (act.getId() > 0) {
                deleteActivity(act.getId());
            }
        }

        // A final pass recomputes stats on every remaining segment and then sets its centroid
        // coordinates.
        computeStats(activities);
        applyPoints(activities);
    }

}

/*
 * Stores timestamped location samples in the location table and links them to activities
 * afterwards. insertLocation and createLocation write samples without an activity id.
 * attachToActivity later sets activity_id on the samples whose time falls inside an activity's
 * span, optionally only for chosen sensor states. Reads select by activity or by an inclusive time
 * window, sorted by time, and readLocation maps each row back by COLUMNS index.
 */
package com.melnovan.slife.storage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.LocationRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationDao extends BaseDao {

    private static final String TABLE_NAME = "location";

    private static final String COLUMN_ID = "location_id";
    private static final String COLUMN_ACCURACY = "accuracy";
    private static final String COLUMN_ALTITUDE = "altitude";
    private static final String COLUMN_DIRECTION = "direction";
    private static final String COLUMN_LATITUDE = "latitude";
    private static final String COLUMN_LONGITUDE = "longitude";
    private static final String COLUMN_SENSOR_STATE = "sensor_state";
    private static final String COLUMN_SPEED = "speed";
    private static final String COLUMN_STEP = "step";
    private static final String COLUMN_TIME = "time";
    private static final String COLUMN_ACTIVITY_ID = "activity_id";

    /**
     * Index order that readLocation relies on; every query here uses this array except
     * countBetweenTimes.
     */
    private static final String[] COLUMNS = { COLUMN_ID, COLUMN_ACCURACY, COLUMN_ALTITUDE,
            COLUMN_DIRECTION, COLUMN_LATITUDE, COLUMN_LONGITUDE, COLUMN_SENSOR_STATE,
            COLUMN_SPEED, COLUMN_STEP, COLUMN_TIME, COLUMN_ACTIVITY_ID };

    public LocationDao(Context context) {
        super(context);
    }

    /**
     * activity_id is not written, so a fresh sample belongs to no activity until attachToActivity
     * covers its time; returns what the insert returns for the new row.
     */
    public long insertLocation(LocationRecord location) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ACCURACY, location.getAccuracy());
        cv.put(COLUMN_ALTITUDE, location.getAltitude());
        cv.put(COLUMN_DIRECTION, location.getDirection());
        cv.put(COLUMN_LATITUDE, location.getLatitude());
        cv.put(COLUMN_LONGITUDE, location.getLongitude());
        cv.put(COLUMN_SENSOR_STATE, location.getSensorState());
        cv.put(COLUMN_SPEED, location.getSpeed());
        cv.put(COLUMN_STEP, location.getStep());
        cv.put(COLUMN_TIME, location.getTime());
        return database.insert(TABLE_NAME, null, cv);
    }

    /**
     * Fills only sensor state, step and time; the other fields keep whatever a new LocationRecord
     * holds.
     */
    public long createLocation(int sensorState, long time, int step) {
        LocationRecord loc = new LocationRecord();
        loc.setSensorState(sensorState);
        loc.setStep(step);
        loc.setTime(time);
        return insertLocation(loc);
    }

    public void deleteLocation(long id) {
        database.delete(TABLE_NAME, COLUMN_ID + "=?", new String[] { String.valueOf(id) });
    }

    /**
     * Samples already attached to the given activity, oldest first.
     */
    public List<LocationRecord> listByActivity(long id) {
        List<LocationRecord> list = new ArrayList<LocationRecord>();
        Cursor cursor = database.query(TABLE_NAME, COLUMNS, COLUMN_ACTIVITY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, COLUMN_TIME + " ASC");
        while (cursor.moveToNext()) {
            list.add(readLocation(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * The window starts at the given instant, not at midnight: a time at noon yields samples from
     * noon through DateUtils.endOfDay of that date.
     */
    public List<LocationRecord> listOnDay(long time) {
        Date date = new Date(time);
        return listBetweenTimes(time, DateUtils.endOfDay(date).getTime());
    }

    /**
     * Both bounds are inclusive and results are sorted by time ascending; an empty window gives an
     * empty list.
     */
    public List<LocationRecord> listBetweenTimes(long startTime, long endTime) {
        List<LocationRecord> list = new ArrayList<LocationRecord>();
        Cursor cursor = database.query(TABLE_NAME, COLUMNS, COLUMN_TIME + ">=? and " + COLUMN_TIME
                + "<=?", new String[] { String.valueOf(startTime), String.valueOf(endTime) },
                null, null, COLUMN_TIME + " ASC");
        while (cursor.moveToNext()) {
            list.add(readLocation(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * An aggregate without grouping returns one row, so the count is read from column 0 of that
     * row; the 0 default is kept only if no row comes back.
     */
    public int countBetweenTimes(long startTime, long endTime) {
        Cursor cursor = database.query(TABLE_NAME, new String[] { "count(*)" }, COLUMN_TIME
                        + ">=? and " + COLUMN_TIME + "<=?",
                new String[] { String.valueOf(startTime), String.valueOf(endTime) },
                null, null, null);
        int count = 0;
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Sets activity_id on every sample whose time lies within the activity's start and end, both
     * inclusive, and returns how many rows changed; samples in that span that were attached to
     * another activity are overwritten. The activityId argument is written as given, separate from
     * the activity object's fields.
     */
    public int attachToActivity(Activity2 activity, long activityId, int... sensorState) {
        ContentValues cv = new ContentValues();
        cv.put(LocationDao.COLUMN_ACTIVITY_ID, activityId);
        StringBuffer stateValue = null;
        String where = COLUMN_TIME + ">=? AND " + COLUMN_TIME + "<=?";
        String[] whereArgs = new String[] {
                String.valueOf(activity.getStartTime()), String.valueOf(activity.getEndTime()) };
        // Restrict to the given sensor states, if any were passed.
        if (sensorState.length > 0) {
            // Builds an IN list from the states: {1, 3} appends "1," in the loop and then "3)",
            // giving "(1,3)"; a single state {2} skips the loop and gives "(2)".
            int last = sensorState.length;

            stateValue = new StringBuffer();
            stateValue.append('(');
            for (int i = 0; i <= last - 2; i++) {
                stateValue.append(sensorState[i]).append(',');
            }
            stateValue.append(sensorState[last - 1]).append(')');
            where += " AND " + COLUMN_SENSOR_STATE + " IN " + stateValue;
        }

        return database.update(LocationDao.TABLE_NAME, cv, where, whereArgs);
    }

    /**
     * Reads by fixed index, so the cursor must come from a query using COLUMNS.
     */
    private LocationRecord readLocation(Cursor cursor) {
        LocationRecord location = new LocationRecord();
        location.setId(cursor.getLong(0));
        location.setAccuracy(cursor.getDouble(1));
        location.setAltitude(cursor.getDouble(2));
        location.setDirection(cursor.getDouble(3));
        location.setLatitude(cursor.getDouble(4));
        location.setLongitude(cursor.getDouble(5));
        location.setSensorState(cursor.getInt(6));
        location.setSpeed(cursor.getDouble(7));
        location.setStep(cursor.getInt(8));
        location.setTime(cursor.getLong(9));
        location.setActivityId(cursor.getLong(10));
        return location;
    }

}

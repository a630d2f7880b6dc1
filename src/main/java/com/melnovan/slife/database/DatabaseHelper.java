/*
 * Creates and upgrades the local SQLite schema for daily reports, activities, sub-activities,
 * location fixes and app-state rows, through one shared helper instance. A fresh install gets the
 * full version 2 schema from onCreate. A version 1 database goes through onUpgrade, which adds two
 * daily_report columns and the two newer tables, then sets an in-memory flag instead of moving
 * data right away. Once the database has been opened, callers check isAppStateUpgradePending and
 * call upgradeAppState to turn location rows into app_state rows. The flag lives only in this
 * object, so the data step must go through the same instance that ran onUpgrade.
 */
package com.melnovan.slife.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melnovan.common.Logger;
import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.base.tuple.HomogeneousPair;
import com.melnovan.slife.storage.dao.AppStateDao;
import com.melnovan.slife.storage.dao.DailyReportDao;
import com.melnovan.slife.storage.dao.LocationDao;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.model.LocationRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "BaseDBHelper";
    private static final String DB_NAME = "slife";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version, so each raise
     * needs a matching step there.
     */
    private static final int DB_VERSION = 2;
    /**
     * Shared singleton; getInstance keeps the context from its first call and ignores later ones.
     */
    private static DatabaseHelper instance;
    private Context context;

    /**
     * Set by onUpgrade and cleared only when applyPendingAppStateUpgrade finishes a non-null date
     * range; it is not stored anywhere, so a new process starts with false.
     */
    private boolean appStateUpgradePending = false;

    /**
     * Synchronized so two threads making the first call still end up with a single helper.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Kept for the DAOs that the app-state migration builds.
        this.context = context;
    }

    /**
     * On a new install SQLiteOpenHelper calls only this method, not onUpgrade, so
     * appStateUpgradePending stays false and no migration runs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createDailyReportTable(db);
        createActivityTable(db);
        createLocationTable(db);
        createActivitySubTable(db);
        createAppStateTable(db);
    }

    private void createDailyReportTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS 'daily_report' ('daily_report_id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
                        ", 'calories' DOUBLE" +
                        ", 'date' VARCHAR ( 50 )" +
                        ", 'distance' DOUBLE" +
                        ", 'step' INTEGER" +
                        ", 'fixed_step' INTEGER" +
                        ", 'time' INTEGER" +
                        ", 'finish' SMALLINT" +
                        ", 'upload' SMALLINT" +
                        ",'longest_active_time' INTEGER" +
                        ",'longest_active_distance' DOUBLE" +
                        ");"
        );
        // Unique on the date string, so a second report with the same date fails to insert.
        db.execSQL(
                "CREATE UNIQUE INDEX daily_report_date ON 'daily_report'('date');"
        );
    }

    private void createActivityTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS 'activity' ('activity_id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
                        ", 'calories' DOUBLE" +
                        ", 'distance' INTEGER" +
                        ", 'end_time' INTEGER" +
                        ", 'move_type' INTEGER" +
                        ", 'fixed_type' INTEGER DEFAULT -1" +
                        ", 'start_time' INTEGER" +
                        ", 'step_count' INTEGER" +
                        ", 'latitude' DOUBLE" +
                        ", 'longitude' DOUBLE" +
                        ", 'speed' DOUBLE" +
                        ", 'place' VARCHAR ( 200 )" +
                        ", 'daily_report_id' INTEGER" +
                        "); "
        );
        db.execSQL(
                "CREATE INDEX activity_daily_report_id ON 'activity'('daily_report_id');"
        );
        // Unique, so two activities with the same start_time cannot both be stored.
        db.execSQL(
                "CREATE UNIQUE INDEX activity_start_time ON 'activity'('start_time');"
        );
    }

    private void createLocationTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS 'location' ('location_id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
                        ", 'accuracy' DOUBLE" +
                        ",'altitude' DOUBLE" +
                        ",'direction' DOUBLE" +
                        ",'latitude' DOUBLE" +
                        ",'longitude' DOUBLE" +
                        ",'sensor_state' SMALLINT" +
                        ",'speed' DOUBLE" +
                        ",'step' INTEGER" +
                        ",'time' DATE DEFAULT current_timestamp" +
                        ",'activity_id' INTEGER DEFAULT -1" +
                        ");"
        );
        db.execSQL(
                "CREATE INDEX location_activity_id ON 'location'('activity_id');"
        );
        // Supports lookups by time, which the migration does one day at a time.
        db.execSQL(
                "CREATE INDEX location_time ON 'location'('time');"
        );
    }

    private void createActivitySubTable(SQLiteDatabase db) {
        // Repeats every activity column and adds activity_pid and time; its own autoincrement key
        // is also named activity_id.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS 'activity_sub' ('activity_id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
                        ", 'calories' DOUBLE" +
                        ", 'distance' INTEGER" +
                        ", 'end_time' INTEGER" +
                        ", 'move_type' INTEGER" +
                        ", 'fixed_type' INTEGER DEFAULT -1" +
                        ", 'start_time' INTEGER" +
                        ", 'step_count' INTEGER" +
                        ", 'latitude' DOUBLE" +
                        ", 'longitude' DOUBLE" +
                        ", 'speed' DOUBLE" +
                        ", 'place' VARCHAR ( 200 )" +
                        ", 'daily_report_id' INTEGER" +
                        ",'activity_pid' INTEGER" +
                        ",'time' INTEGER" +
                        "); "
        );
        db.execSQL(
                "CREATE INDEX activity_sub_daily_report_id ON 'activity_sub'('daily_report_id');"
        );
        // Lets the rows that belong to one parent activity_pid be found without a full scan.
        db.execSQL(
                "CREATE INDEX activity_sub_activity_pid ON 'activity_sub'('activity_pid');"
        );
    }

    private void createAppStateTable(SQLiteDatabase db) {
        // Holds the flag, step and time rows that the migration writes in pairs.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS 'app_state' ('app_state_id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" +
                        ", 'flag' INTEGER" +
                        ", 'step' INTEGER" +
                        ", 'time' INTEGER" +
                        "); "
        );
        db.execSQL(
                "CREATE INDEX app_state_time ON 'app_state'('time');"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion);
        // Each step is keyed on the old version, so a database that is several versions behind
        // runs every step it lacks, in order.
        if (oldVersion < 2) {
            db.execSQL(
                    "ALTER TABLE 'daily_report' ADD 'longest_active_time' INTEGER;"
            );
            db.execSQL(
                    "ALTER TABLE 'daily_report' ADD 'longest_active_distance' DOUBLE;"
            );
            createActivitySubTable(db);
            createAppStateTable(db);

            // Only the schema changes happen here; the data move needs the DAOs, so it is deferred
            // until upgradeAppState is called.
            appStateUpgradePending = true;
        }
    }

    public boolean isAppStateUpgradePending() {
        return appStateUpgradePending;
    }

    public void upgradeAppState() {
        applyPendingAppStateUpgrade();
    }

    /**
     * Runs at most once per flag setting; with the flag false it does nothing.
     */
    private void applyPendingAppStateUpgrade() {
        if (appStateUpgradePending) {
            // Each run of location rows with sensor state 5 becomes a pair of app_state rows
            // (flag 1 at the run's first row, flag 0 at the row after it) and is then deleted.
            HomogeneousPair<DailyReport> range = new DailyReportDao(context).getDateRange();
            // With no reports to bound the days, the flag stays set and nothing is read or
            // deleted.
            if (range != null) {

                Date dateFrom = DailyReportDao.parseDate(range.first.getDate());
                Date dateTo = DailyReportDao.parseDate(range.second.getDate());
                // The + 1 makes the loop include both end days; if daysBetween gives 2 for the
                // first and last report dates, three days are scanned.
                int count = DateUtils.daysBetween(dateFrom, dateTo) + 1;

                LocationDao locationDao = new LocationDao(context);
                AppStateDao appStateDao = new AppStateDao(context);

                // Declared outside the day loop, so a run of state 5 rows that crosses midnight is
                // closed by the first other row on a later day and yields one pair. A run still
                // open after the last day is neither paired nor deleted.
                List<LocationRecord> tempList = new ArrayList<LocationRecord>();
                // Running total of deleted location rows, used only in the progress log.
                long totalCount = 0;

                for (int i = 0; i < count; i++) {
                    Date date = DateUtils.addDays(dateFrom, i);

                    // Takes the list in the order the DAO returns it, and treats that order as the
                    // sequence of fixes when it looks for runs.
                    List<LocationRecord> list = locationDao.listBetweenTimes(DateUtils.startOfDay(date).getTime()
                            , DateUtils.endOfDay(date).getTime());
                    for (LocationRecord record : list) {
                        // Example: states 3, 5, 5, 2 add the two 5 rows to tempList; at the 2 row
                        // one pair is written, both 5 rows are deleted and totalCount grows by 2.
                        if (record.getSensorState() == 5) {
                            tempList.add(record);
                        } else {
                            if (tempList.size() > 0) {
                                LocationRecord record1 = tempList.get(0);

                                // The start row takes its step and time from the first row of the
                                // run.
                                appStateDao.insertState(1, record1.getStep(), record1.getTime());
                                // The end row takes its step and time from the row that broke the
                                // run, not from the last state 5 row.
                                appStateDao.insertState(0, record.getStep(), record.getTime());

                                for (LocationRecord temp : tempList) {
                                    locationDao.deleteLocation(temp.getId());
                                }

                                // Counted before the clear, because clear empties the list that
                                // size reads.
                                totalCount += tempList.size();
                                tempList.clear();
                            }
                        }
                    }

                    // Reports days done out of total and the running count, for example "3/10, 42
                    // entries".
                    Logger.info("doUpgradeAppState", String.format("%d/%d, %d entries", i + 1, count, totalCount));
                }

                // Reached only after every day is processed; an exception earlier leaves the flag
                // set, so a later call scans again from the first day.
                appStateUpgradePending = false;
            }
        }
    }
}

/*
 * Exercises the DAOs against a fresh database. The first test stores an old finished report,
 * today's row, activities with a sub-activity, and location fixes. It reads them back by report,
 * position, date range, upload state and activity. The second test writes a version 1 database
 * file by hand and opens it through a DAO so that DatabaseHelper upgrades it. It then runs the
 * deferred app-state conversion, which turns runs of location rows into state rows, and checks
 * what remains.
 */
package com.melnovan.slife.storage.dao;

import static com.melnovan.slife.DataTests.at;
import static com.melnovan.slife.DataTests.location;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melnovan.slife.DataTests;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.database.DatabaseHelper;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.AppState;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.model.LocationRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

/** The DAOs store and read back reports, activities and locations; the version 1 data is upgraded. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Test
    public void reportsActivitiesAndLocationsReadBack() throws Exception {
        Context context = DataTests.freshApp();
        DailyReportDao reports = new DailyReportDao(context);
        LocationDao locations = new LocationDao(context);
        ActivityDao activities = new ActivityDao(context);

        DailyReport old = DataTests.report(reports, 3, 1200, true);
        reports.addStepsToday(4321); // the sensor's count; makes today's row
        DailyReport today = reports.getToday();
        assertEquals(4321, today.getStep());
        // Setting step to 0 checks that updateReport leaves the step column alone: the read-back
        // below still shows 4321. fixedStep, by contrast, is stored even when negative.
        today.setStep(0);
        today.setFixedStep(-50);
        today.setCalories(12.5);
        today.setLongestActiveTime(90000);
        reports.updateReport(today); // totals only: the sensor's count stays
        today = reports.getById(today.getId());
        assertEquals(4321, today.getStep());
        assertEquals(-50, today.getFixedStep());
        assertEquals(12.5, today.getCalories(), 0);
        assertEquals(90000, today.getLongestActiveTime());
        // The range's first entry is the old report, and today is at position 1, so positions
        // count stored rows, not calendar days.
        assertEquals(old.getDate(), reports.getDateRange().first.getDate());
        assertEquals(today.getDate(), reports.getByPosition(1).getDate());
        assertEquals(2, reports.listBetween(new Date(at(5, 0)), new Date()).size());
        // listUnuploaded returns only the finished old report; today's unfinished row is not
        // listed.
        assertEquals(1, reports.listUnuploaded().size());

        Activity2 walk = new Activity2();
        walk.setMoveType(MotionState.WALK);
        walk.setStartTime(at(3, 600));
        walk.setEndTime(at(3, 620));
        walk.setStepCount(2000);
        walk.setDailyReportId(old.getId());
        Activity2 stay = new Activity2();
        stay.setMoveType(MotionState.STAY);
        stay.setStartTime(at(3, 620));
        stay.setEndTime(at(3, 700));
        stay.setDailyReportId(old.getId());
        walk.setId(activities.insertActivity(walk));
        stay.setId(activities.insertActivity(stay));
        // The sub-activity belongs to the stay through activityPid and stores its length in time
        // (120000 ms) instead of an end time.
        Activity2 sub = new Activity2();
        sub.setMoveType(MotionState.WALK);
        sub.setActivityPid(stay.getId());
        sub.setDailyReportId(old.getId());
        sub.setStartTime(at(3, 650));
        sub.setTime(120000);
        sub.setStepCount(150);
        activities.insertSubActivity(sub);

        location(locations, MotionState.WALK, at(3, 600), 31.2, 121.4, 1.5, 10);
        location(locations, MotionState.WALK, at(3, 610), 31.21, 121.4, 1.5, 1000);
        location(locations, MotionState.STAY, at(3, 660), 31.22, 121.4, 0, 2100);
        // Attaching for WALK links 2 of the 3 fixes to the walk, leaving the STAY fix unlinked.
        assertEquals(2, locations.attachToActivity(walk, walk.getId(), MotionState.WALK));

        // The walk comes first with a null sub-activity list, not an empty one; the stay carries
        // its one sub-activity.
        List<Activity2> day = activities.listWithSubActivities(old.getId());
        assertEquals(2, day.size());
        assertEquals(2000, day.get(0).getStepCount());
        assertNull(day.get(0).getSubActivities());
        List<Activity2> subs = day.get(1).getSubActivities();
        assertEquals(1, subs.size());
        assertEquals(150, subs.get(0).getStepCount());
        assertEquals(120000, subs.get(0).getTime());
        List<LocationRecord> track = locations.listByActivity(walk.getId());
        assertEquals(2, track.size());
        assertEquals(31.21, track.get(1).getLatitude(), 0);
        assertEquals(1000, track.get(1).getStep());
        // The count covers all three fixes of that day, linked or not.
        assertEquals(3, locations.countBetweenTimes(at(3, 0), at(3, 1439)));
    }

    @Test
    public void versionOneDatabaseIsUpgradedAtStart() throws Exception {
        Context context = DataTests.freshApp();
        // Creates the app's database file directly, before any DAO opens it, so it holds only the
        // version 1 schema.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("slife"), null);
        v1.execSQL("CREATE TABLE daily_report (daily_report_id INTEGER PRIMARY KEY AUTOINCREMENT, calories DOUBLE,"
                + " date VARCHAR(50), distance DOUBLE, step INTEGER, fixed_step INTEGER, time INTEGER,"
                + " finish SMALLINT, upload SMALLINT)");
        v1.execSQL("CREATE TABLE activity (activity_id INTEGER PRIMARY KEY AUTOINCREMENT, calories DOUBLE,"
                + " distance INTEGER, end_time INTEGER, move_type INTEGER, fixed_type INTEGER DEFAULT -1,"
                + " start_time INTEGER, step_count INTEGER, latitude DOUBLE, longitude DOUBLE, speed DOUBLE,"
                + " place VARCHAR(200), daily_report_id INTEGER)");
        v1.execSQL("CREATE TABLE location (location_id INTEGER PRIMARY KEY AUTOINCREMENT, accuracy DOUBLE,"
                + " altitude DOUBLE, direction DOUBLE, latitude DOUBLE, longitude DOUBLE, sensor_state SMALLINT,"
                + " speed DOUBLE, step INTEGER, time DATE DEFAULT current_timestamp, activity_id INTEGER DEFAULT -1)");
        String day = DailyReportDao.formatDate(new Date(at(2, 0)));
        v1.execSQL("INSERT INTO daily_report (date, step, finish, upload) VALUES (?, 900, 1, 1)", new Object[] { day });
        // Each row gives sensor state, minute passed to at(2, …), and step count.
        int[][] rows = { { 0, 600, 100 }, { 5, 610, 120 }, { 5, 640, 120 }, { 1, 700, 300 }, { 5, 800, 400 } };
        for (int[] row : rows) {
            v1.execSQL("INSERT INTO location (sensor_state, time, step) VALUES (?, ?, ?)",
                    new Object[] { row[0], at(2, row[1]), row[2] });
        }
        // Marking the file as version 1 makes the helper upgrade it when the DAO opens it below.
        v1.setVersion(1);
        v1.close();

        new DailyReportDao(context); // the app's start opens the database
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        // Opening the file runs the schema upgrade but leaves the app-state conversion pending
        // until upgradeAppState is called.
        assertTrue(db.isAppStateUpgradePending());
        db.upgradeAppState(); // SplashActivity's load task
        assertFalse(db.isAppStateUpgradePending());

        List<AppState> states = new AppStateDao(context).listBetween(0, Long.MAX_VALUE);
        // The two same-state rows at 610 and 640 become one state row dated at the first of them,
        // with flag 1 and 120 steps. The following row of another state, at 700, closes it as flag
        // 0 with 300 steps.
        assertEquals(2, states.size());
        assertEquals(1, states.get(0).getFlag());
        assertEquals(at(2, 610), states.get(0).getTime());
        assertEquals(120, states.get(0).getStep());
        assertEquals(0, states.get(1).getFlag());
        assertEquals(at(2, 700), states.get(1).getTime());
        assertEquals(300, states.get(1).getStep());
        List<LocationRecord> left = new LocationDao(context).listBetweenTimes(0, Long.MAX_VALUE);
        // The two merged rows are gone. The lone same-state row at the end is kept last, and its
        // state reads as MotionState.APP_EXIT.
        assertEquals(3, left.size()); // the open run at the end stays
        assertEquals(MotionState.APP_EXIT, left.get(2).getSensorState());
        DailyReport report = new DailyReportDao(context).findByDateKey(day);
        assertEquals(900, report.getStep());
        // The version 1 table had no longest active time, so the upgraded report keeps its 900
        // steps and reads 0 there.
        assertEquals(0, report.getLongestActiveTime());
    }
}

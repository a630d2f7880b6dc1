/*
 * Keeps daily summary rows keyed by a formatted date string in the daily_report table and maps
 * them to DailyReport objects through readReport, whose column indexes follow the order of
 * COLUMNS. Reads find rows by date key, id or position in date order. Writes go through
 * insertReport, updateReport and addStepsOn. The three async methods each start a new thread
 * running ResetTask, UploadPendingTask or UploadReportTask, and those tasks call back into this
 * DAO's package-private members and shared database. The autoUpload flag set here is what
 * uploadReport passes to the lazily created DayActivityCreator.
 */
package com.melnovan.slife.storage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melnovan.slife.base.tuple.HomogeneousPair;
import com.melnovan.slife.activity.DayActivityCreator;
import com.melnovan.slife.metrics.ReportUploader;
import com.melnovan.slife.model.DailyReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyReportDao extends BaseDao {

    static final String TABLE_NAME = "daily_report";

    private static final String COLUMN_ID = "daily_report_id";
    private static final String COLUMN_CALORIES = "calories";
    private static final String COLUMN_DATE = "date";
    private static final String COLUMN_DISTANCE = "distance";
    private static final String COLUMN_STEP = "step";
    private static final String COLUMN_FIXED_STEP = "fixed_step";
    private static final String COLUMN_TIME = "time";
    static final String COLUMN_FINISH = "finish";
    private static final String COLUMN_UPLOAD = "upload";
    private static final String COLUMN_LONGEST_ACTIVE_TIME = "longest_active_time";
    private static final String COLUMN_LONGEST_ACTIVE_DISTANCE = "longest_active_distance";

    /**
     * Column order here is the index order readReport reads by, and ResetTask and
     * UploadPendingTask query with this same array, so adding or moving a column means changing
     * readReport to match.
     */
    static final String[] COLUMNS = { COLUMN_ID, COLUMN_CALORIES, COLUMN_DATE,
            COLUMN_DISTANCE, COLUMN_STEP, COLUMN_FIXED_STEP, COLUMN_TIME, COLUMN_FINISH,
            COLUMN_UPLOAD, COLUMN_LONGEST_ACTIVE_TIME, COLUMN_LONGEST_ACTIVE_DISTANCE};

    /**
     * Created lazily by getDayActivityCreator; the lazy getters are not synchronized, so two
     * threads calling them at once may each create an instance.
     */
    private DayActivityCreator dayActivityCreator;
    /**
     * Passed to DayActivityCreator.handleDay on each uploadReport call; true until setAutoUpload
     * changes it.
     */
    private boolean autoUpload = true;
    /**
     * Created on the first getActivityDao call with this DAO's context; ResetTask uses it to
     * delete each report's activities.
     */
    private ActivityDao activityDao;

    public DailyReportDao(Context context) {
        super(context);
    }

    public ActivityDao getActivityDao() {
        if (activityDao == null) {
            activityDao = new ActivityDao(context);
        }
        return activityDao;
    }

    public DayActivityCreator getDayActivityCreator() {
        if (dayActivityCreator == null) {
            dayActivityCreator = new DayActivityCreator(this);
        }
        return dayActivityCreator;
    }

    public void setAutoUpload(boolean autoUpload) {
        this.autoUpload = autoUpload;
    }

    /**
     * Writes all columns but the id and returns what the database insert returns for the new row;
     * the report object's own id is neither read nor set here.
     */
    public long insertReport(DailyReport report) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_CALORIES, report.getCalories());
        cv.put(COLUMN_DATE, report.getDate());
        cv.put(COLUMN_DISTANCE, report.getDistance());
        cv.put(COLUMN_STEP, report.getStep());
        cv.put(COLUMN_FIXED_STEP, report.getFixedStep());
        cv.put(COLUMN_TIME, report.getTime());
        cv.put(COLUMN_FINISH, report.isFinish());
        cv.put(COLUMN_UPLOAD, report.isUpload());
        cv.put(COLUMN_LONGEST_ACTIVE_TIME, report.getLongestActiveTime());
        cv.put(COLUMN_LONGEST_ACTIVE_DISTANCE, report.getLongestActiveDistance());
        return database.insert(TABLE_NAME, null, cv);
    }

    /**
     * Inserts a zeroed, unfinished, not-uploaded report dated with the current date and stores the
     * insert's result as its id, so the returned object can go straight to updateReport.
     */
    public DailyReport createDefaultReport() {
        DailyReport report = new DailyReport();
        report.setCalories(0);
        report.setDate(formatDate(new Date()));
        report.setDistance(0);
        report.setStep(0);
        report.setFixedStep(0);
        report.setTime(0);
        report.setFinish(false);
        report.setUpload(false);
        report.setLongestActiveTime(0);
        report.setLongestActiveDistance(0);
        report.setId(insertReport(report));
        return report;
    }

    /**
     * Counts rows by selecting a constant for each one and taking the cursor's row count, rather
     * than asking for count(*).
     */
    public int getReportCount() {
        Cursor c = database.rawQuery("SELECT 1 FROM '" + TABLE_NAME+"'", null);
        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * BETWEEN includes both end dates, and the stored date strings are compared with the arguments
     * as text.
     */
    public int countBetweenDates(String startDate, String endDate) {
        Cursor cursor = database.query(TABLE_NAME, COLUMNS, COLUMN_DATE + " BETWEEN ? AND ?",
                new String[] { String.valueOf(startDate), String.valueOf(endDate) }, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public int countBetween(Date start, Date end) {
        return countBetweenDates(formatDate(start), formatDate(end));
    }

    public boolean hasToday() {
        DailyReport report = getToday();
        return report != null;
    }

    public DailyReport getToday() {
        return getByDate(new Date());
    }

    public DailyReport getByDate(Date date) {
        return findByDateKey(formatDate(date));
    }

    /**
     * Returns the first row whose date string equals the key exactly, or null when none does.
     */
    public DailyReport findByDateKey(String date) {
        Cursor cursor = database.query(TABLE_NAME, COLUMNS, COLUMN_DATE + "=?", new String[] {
                date }, null, null, null);

        DailyReport report = null;
        if (cursor.moveToNext()) {
            report = readReport(cursor);
        }
        cursor.close();

        return report;
    }

    public DailyReport getById(long id) {
        Cursor cursor = database.query(TABLE_NAME, COLUMNS, COLUMN_ID + "=?", new String[] {
                String.valueOf(id) }, null, null, null);

        DailyReport report = null;
        if (cursor.moveToNext()) {
            report = readReport(cursor);
        }
        cursor.close();

        return report;
    }

    /**
     * Re-runs the full date-ascending query on every call and reads the row at the zero-based
     * position; a negative position or one at or past the row count makes moveToPosition fail,
     * giving null. With three rows, position 2 is the latest date.
     */
    public DailyReport getByPosition(int position) {
        Cursor cursor = database.query(TABLE_NAME, COLUMNS, null, null, null, null, COLUMN_DATE
                + " ASC");

        DailyReport report = null;
        if (cursor.moveToPosition(position)) {
            report = readReport(cursor);
        }
        cursor.close();

        return report;
    }

    /**
     * Returns the earliest and latest reports by date, or null on an empty table; with one row,
     * both halves are separate objects read from that same row.
     */
    public HomogeneousPair<DailyReport> getDateRange() {
        Cursor cursor = database.query(TABLE_NAME, COLUMNS, null, null, null, null, COLUMN_DATE
                + " ASC");
        HomogeneousPair<DailyReport> period = null;

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            DailyReport report1 = readReport(cursor);
            cursor.moveToLast();
            DailyReport report2 = readReport(cursor);
            cursor.close();

            period = new HomogeneousPair<DailyReport>(report1, report2);
        } else {
            cursor.close();
        }

        return period;
    }

    /**
     * Both dates are inclusive and results come oldest first; an empty match gives an empty list,
     * not null.
     */
    public List<DailyReport> listBetween(Date start, Date end) {
        List<DailyReport> list = new ArrayList<DailyReport>();
        Cursor cursor = database.query(TABLE_NAME, COLUMNS, String.format(
                "%s BETWEEN '%s' AND '%s'", COLUMN_DATE, formatDate(start), formatDate(end)),
                null, null, null, COLUMN_DATE + " ASC");
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(readReport(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();

        return list;
    }

    public void addStepsToday(int step) {
        addSteps(new Date(), step);
    }

    public void addSteps(Date date, int step) {
        addStepsOn(formatDate(date), step);
    }

    /**
     * Sets the step column to the given value, replacing any earlier one. A missing row is created
     * first, an all-zero report with the requested date.
     */
    public void addStepsOn(String date, int step) {
        DailyReport report = findByDateKey(date);
        if (report == null) {
            report = new DailyReport();
            report.setDate(date);
            insertReport(report);
        }

        ContentValues cv = new ContentValues();
        cv.put(DailyReportDao.COLUMN_STEP, step);
        // Matches by date rather than by id, so every row carrying this date string receives the
        // new step value.
        database.update(DailyReportDao.TABLE_NAME, cv, DailyReportDao.COLUMN_DATE + "=?",
                new String[] {date });
    }

    /**
     * Rewrites every column except step, keyed by the report's id, and returns the number of rows
     * changed, which is 0 for an unknown id; step values therefore change only through addStepsOn
     * or insertReport and survive ResetTask's rewrite.
     */
    public int updateReport(DailyReport report) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_CALORIES, report.getCalories());
        cv.put(COLUMN_DATE, report.getDate());
        cv.put(COLUMN_DISTANCE, report.getDistance());
        cv.put(COLUMN_FIXED_STEP, report.getFixedStep());
        cv.put(COLUMN_TIME, report.getTime());
        cv.put(COLUMN_FINISH, report.isFinish());
        cv.put(COLUMN_UPLOAD, report.isUpload());
        cv.put(COLUMN_LONGEST_ACTIVE_DISTANCE, report.getLongestActiveDistance());
        cv.put(COLUMN_LONGEST_ACTIVE_TIME, report.getLongestActiveTime());

        return database.update(TABLE_NAME, cv, COLUMN_ID + "=?", new String[] { String.valueOf(
                report.getId()) });
    }

    /**
     * Reads by fixed index in COLUMNS order, so the cursor must come from a query using COLUMNS;
     * finish and upload are true only when the stored integer is 1.
     */
    DailyReport readReport(Cursor cursor) {
        DailyReport dailyReport = new DailyReport();
        dailyReport.setId(cursor.getInt(0));
        dailyReport.setCalories(cursor.getDouble(1));
        dailyReport.setDate(cursor.getString(2));
        dailyReport.setDistance(cursor.getDouble(3));
        dailyReport.setStep(cursor.getInt(4));
        dailyReport.setFixedStep(cursor.getInt(5));
        dailyReport.setTime(cursor.getInt(6));
        dailyReport.setFinish(cursor.getInt(7) == 1);
        dailyReport.setUpload(cursor.getInt(8) == 1);
        dailyReport.setLongestActiveTime(cursor.getInt(9));
        dailyReport.setLongestActiveDistance(cursor.getDouble(10));
        return dailyReport;
    }

    public static interface CompletionListener {
        public void onComplete();
    }

    /**
     * Starts a fresh thread on each call; the listener may be null and is called on that
     * background thread, not the caller's, after every row is reset.
     */
    public void resetAllReportsAsync(CompletionListener listener) {
        Thread t = new Thread(new ResetTask(this, listener));
        t.start();
    }

    public static interface UploadListener {
        public void onComplete();
    }

    /**
     * Runs UploadPendingTask on a new thread; as with reset, a non-null listener is called back on
     * that worker thread once the upload pass ends.
     */
    public void uploadPendingAsync(UploadListener listener) {
        Thread t = new Thread(new UploadPendingTask(this, listener));
        t.start();
    }

    /**
     * Same threading as uploadPendingAsync, but handles only the report with this id before
     * uploading the finished, not-yet-uploaded reports.
     */
    public void uploadReportAsync(long id, UploadListener listener) {
        Thread t = new Thread(new UploadReportTask(this, id, listener));
        t.start();
    }

    /**
     * Selects rows with finish set and upload clear, in no stated order.
     */
    public List<DailyReport> listUnuploaded() {
        Cursor cursor = database.query(TABLE_NAME, COLUMNS, COLUMN_UPLOAD
                + "=0 and " + COLUMN_FINISH + "=1", null, null, null, null);

        List<DailyReport> list = new ArrayList<DailyReport>();
        while (cursor.moveToNext()) {
            list.add(readReport(cursor));
        }

        cursor.close();

        return list;
    }

    // Uploads every finished report that has not been uploaded yet.
    final void uploadFinished() {
        // The try wraps the whole loop, so an error thrown for one report skips every report after
        // it; errors are printed and not rethrown, and an OutOfMemoryError also triggers a
        // garbage-collection request.
        try {
            List<DailyReport> reports = listUnuploaded();
            for (DailyReport report : reports) {
                ReportUploader.uploadDailyReport(report, context);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the DayActivityCreator, creating it on first use, and passes the current
     * autoUpload flag.
     */
    final void uploadReport(DailyReport report) {
        getDayActivityCreator().handleDay(report, autoUpload);
    }

}

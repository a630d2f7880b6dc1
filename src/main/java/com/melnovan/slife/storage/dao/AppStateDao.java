/*
 * Records timestamped rows of a flag and a step count in the app_state table and answers
 * time-based questions about them: the newest row, the newest before a time, the first at or after
 * a time, and the rows or row count in a range. Every query can be narrowed to a set of flags.
 * buildSelection and buildSelectionArgs build the WHERE clause and its arguments together, with
 * the time placeholders first and one placeholder per flag after them.
 */
package com.melnovan.slife.storage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.melnovan.slife.model.AppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppStateDao extends BaseDao {

    private static final String TABLE_APP_STATE = "app_state";
    private static final String COLUMN_APP_STATE_ID = "app_state_id";
    private static final String COLUMN_FLAG = "flag";
    private static final String COLUMN_STEP = "step";
    private static final String COLUMN_TIME = "time";

    /**
     * fromCursor reads these by position, so their order must match its indexes 0 to 3.
     */
    private static final String[] COLUMNS = new String[]{
            COLUMN_APP_STATE_ID,
            COLUMN_FLAG,
            COLUMN_STEP,
            COLUMN_TIME
    };

    public AppStateDao(Context context) {
        super(context);
    }

    /**
     * Both overloads return the new row id, or -1 if SQLiteDatabase.insert fails.
     */
    public long insertState(AppState state) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_FLAG, state.getFlag());
        values.put(COLUMN_STEP, state.getStep());
        values.put(COLUMN_TIME, state.getTime());
        return database.insert(TABLE_APP_STATE, null, values);
    }

    public long insertState(int flag, int step, long time) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_FLAG, flag);
        values.put(COLUMN_STEP, step);
        values.put(COLUMN_TIME, time);
        return database.insert(TABLE_APP_STATE, null, values);
    }

    /**
     * With no flags the selection is an empty string, so every row is considered. All matching
     * rows are ordered newest first but only the first is read; null when none match.
     */
    public AppState findLatest(int... showFlags) {
        AppState appState = null;
        String selection = buildSelection(null, showFlags);
        String[] selectionArgs = buildSelectionArgs(null, showFlags);
        String orderBy = COLUMN_TIME + " DESC";

        Cursor cursor = database.query(TABLE_APP_STATE, COLUMNS,
                selection, selectionArgs, null, null, orderBy);
        if (cursor.moveToNext()) {
            appState = fromCursor(cursor);
        }
        cursor.close();
        return appState;
    }

    public AppState findLatestBefore(long time, int... showFlags) {
        AppState appState = null;
        // Strictly earlier than time; a row exactly at time is not returned.
        String selection = buildSelection(COLUMN_TIME + "<?", showFlags);
        String[] selectionArgs = buildSelectionArgs(new String[]{String.valueOf(time)}, showFlags);
        String orderBy = COLUMN_TIME + " DESC";

        Cursor cursor = database.query(TABLE_APP_STATE, COLUMNS,
                selection, selectionArgs, null, null, orderBy);
        if (cursor.moveToNext()) {
            appState = fromCursor(cursor);
        }
        cursor.close();
        return appState;
    }

    public AppState findFirstAfter(long time, int... showFlags) {
        AppState appState = null;
        // Inclusive lower bound with ascending order, so this returns the earliest row at or after
        // time.
        String selection = buildSelection(COLUMN_TIME + ">=?", showFlags);
        String[] selectionArgs = buildSelectionArgs(new String[]{String.valueOf(time)}, showFlags);
        String orderBy = COLUMN_TIME + " ASC";

        Cursor cursor = database.query(TABLE_APP_STATE, COLUMNS,
                selection, selectionArgs, null, null, orderBy);
        if (cursor.moveToNext()) {
            appState = fromCursor(cursor);
        }
        cursor.close();
        return appState;
    }

    public List<AppState> listBetween(long start, long end, int... showFlags) {
        List<AppState> appStates = new ArrayList<AppState>();
        // Both bounds are inclusive; rows come back oldest first, and an empty list when none
        // match.
        String selection = buildSelection(COLUMN_TIME + ">=? and " + COLUMN_TIME + "<=?", showFlags);
        String[] selectionArgs = buildSelectionArgs(new String[]{String.valueOf(start),
                String.valueOf(end)}, showFlags);
        String orderBy = COLUMN_TIME + " ASC";

        Cursor cursor = database.query(TABLE_APP_STATE, COLUMNS,
                selection, selectionArgs, null, null, orderBy);

        while (cursor.moveToNext()) {
            appStates.add(fromCursor(cursor));
        }

        cursor.close();
        return appStates;
    }

    public int countBetween(long start, long end, int... showFlags) {
        int count = 0;
        String selection = buildSelection(COLUMN_TIME + ">=? and " + COLUMN_TIME + "<=?", showFlags);
        String[] selectionArgs = buildSelectionArgs(new String[]{String.valueOf(start),
                String.valueOf(end)}, showFlags);

        // Projects only count(*), so fromCursor is not used here and column 0 holds the count.
        Cursor cursor = database.query(TABLE_APP_STATE, new String[]{"count(*)"},
                selection, selectionArgs, null, null, null);

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    public int countBefore(long time, int... showFlags) {
        int count = 0;
        // Uses the same strict bound as findLatestBefore, so the two agree on which rows count as
        // earlier.
        String selection = buildSelection(COLUMN_TIME + "<?", showFlags);
        String[] selectionArgs = buildSelectionArgs(new String[]{String.valueOf(time)}, showFlags);

        Cursor cursor = database.query(TABLE_APP_STATE, new String[]{"count(*)"},
                selection, selectionArgs, null, null, null);

        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    // Convert entity to object
    private AppState fromCursor(Cursor cursor) {
        AppState appState = new AppState();
        appState.setId(cursor.getLong(0));
        appState.setFlag(cursor.getInt(1));
        appState.setStep(cursor.getInt(2));
        appState.setTime(cursor.getLong(3));
        return appState;
    }

    /**
     * Joins the optional base condition and a flag IN clause with " and ", one placeholder per
     * flag. Example: basic time<? with flags 1 and 3 gives time<? and flag in (?,?); with neither
     * part it returns an empty string.
     */
    private String buildSelection(String basic, int... flags) {
        StringBuilder builder = new StringBuilder();
        if (basic != null) {
            builder.append(basic);
        }
        if (null != flags && flags.length > 0) {
            if (builder.length() > 0) {
                builder.append(" and ");
            }
            builder.append(COLUMN_FLAG).append(" in (");
            for (int i = 0; i < flags.length; i++) {
                builder.append("?");
                if (i != flags.length - 1) {
                    builder.append(",");
                }
            }
            builder.append(")");
        }
        return builder.toString();
    }

    /**
     * Argument order must follow buildSelection: base values first, then each flag as a string, so
     * time 500 with flags 1 and 3 yields 500, 1, 3. The Arrays.asList view is copied into an
     * ArrayList because that fixed-size list cannot grow.
     */
    private String[] buildSelectionArgs(String[] basic, int... flags) {
        List<String> args = null;
        if (basic != null) {
            args = new ArrayList<String>(Arrays.asList(basic));
        } else {
            args = new ArrayList<String>();
        }
        if (null != flags && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                args.add(String.valueOf(flags[i]));
            }
        }
        return args.toArray(new String[args.size()]);
    }

}

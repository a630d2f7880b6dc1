/*
 * Shared base for the DAOs: the constructor keeps the context, gets the DatabaseHelper through
 * getInstance and opens a writable database that subclasses query through the protected fields, so
 * each DAO is ready to use once constructed.
 */
package com.melnovan.slife.storage.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melnovan.slife.database.DatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseDao {

    protected static final String DATE_PATTERN = "yyyy-MM-dd";
    protected static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
    protected DatabaseHelper dbHelper;
    protected SQLiteDatabase database;
    protected Context context;

    public BaseDao(Context context) {
        this.context = context;
        this.dbHelper = DatabaseHelper.getInstance(context);
        this.database = dbHelper.getWritableDatabase();
    }

    public Context getContext() {
        return context;
    }

    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    public static Date parseDate(String dateStr) {
        try {
            // Turns the checked ParseException into an unchecked IllegalArgumentException that
            // names the expected pattern.
            return DATE_FORMAT.parse(dateStr);
        } catch (ParseException e) {
            throw new IllegalArgumentException("The format of string should be " + DATE_PATTERN);
        }
    }

    public static String formatDate(Date date) {
        return DATE_FORMAT.format(date);
    }

}

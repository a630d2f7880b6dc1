/*
 * Static helpers that copy a Date into a fresh Calendar in the default zone and locale, change or
 * read fields there, and return a new Date or a number, so the caller's Date is left as it was.
 * Day bounds come from zeroing the time fields, and the week, month and day-count helpers build on
 * those bounds. isSameDay answers false for a null date.
 */
package com.melnovan.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar-day arithmetic in the default time zone. Weeks start on Monday.
 */
public class DateUtils {

    public static Date addDays(Date date, int days) {
        Calendar c = calendarOf(date);
        // add rolls over months and years, so the 1st of January minus one day is the 31st of
        // December.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static Date addMonths(Date date, int months) {
        Calendar c = calendarOf(date);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    /**
     * Whether the date is the day that lies dayOffset days from today (-1 is yesterday).
     */
    public static boolean isRelativeDay(Date date, int dayOffset) {
        return isSameDay(date, addDays(new Date(), dayOffset));
    }

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = calendarOf(a);
        Calendar cb = calendarOf(b);
        // Comparing year and day of year rather than millis makes any two times on one calendar
        // day equal, such as 00:10 and 23:50.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    public static Date startOfDay(Date date) {
        return startOfDay(calendarOf(date)).getTime();
    }

    public static Date endOfDay(Date date) {
        Calendar c = startOfDay(calendarOf(date));
        c.add(Calendar.DAY_OF_MONTH, 1);
        // One millisecond before the next midnight gives 23:59:59.999; adding a day rather than 24
        // hours keeps this right on daylight-saving days.
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    public static Date startOfWeek(Date date) {
        Calendar c = startOfDay(calendarOf(date));
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and (d + 5) % 7 maps Monday 2 to 0 and
        // Sunday 1 to 6; Wednesday 4 gives 2, so two days are taken off.
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return c.getTime();
    }

    public static Date startOfMonth(Date date) {
        Calendar c = startOfDay(calendarOf(date));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date endOfMonth(Date date) {
        // Starting from the 1st keeps add(MONTH) from clamping: the 1st plus one month is the next
        // 1st, and one millisecond back is this month's last moment.
        Calendar c = calendarOf(startOfMonth(date));
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    /**
     * Calendar days from one date to the other: to - from.
     */
    public static int daysBetween(Date from, Date to) {
        // rounding absorbs the hour that a daylight-saving change adds or takes
        return (int) Math.round((startOfDay(to).getTime() - startOfDay(from).getTime()) / 86400000.0);
    }

    public static int monthsBetween(Date from, Date to) {
        Calendar a = calendarOf(from);
        Calendar b = calendarOf(to);
        // Only year and month fields count, so the 31st of January to the 1st of February is one
        // month, and the 1st to the 28th of February is zero.
        return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12
                + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
    }

    public static int daysInMonth(Date date) {
        // getActualMaximum follows leap years: 29 for a February date in a leap year, else 28.
        return calendarOf(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int dayOfMonth(Date date) {
        return calendarOf(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whether the day lies on a calendar day before now's, that is, the day is over.
     */
    public static boolean compareDates(Date day, Date now) {
        return startOfDay(day).before(startOfDay(now));
    }

    public static String formatTime(long millis, String pattern) {
        // The pattern uses SimpleDateFormat letters, such as HH:mm, in the default zone and
        // locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static Calendar calendarOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    private static Calendar startOfDay(Calendar c) {
        // Mutates and returns the given calendar; setting HOUR_OF_DAY rather than HOUR also takes
        // afternoon times to midnight.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}

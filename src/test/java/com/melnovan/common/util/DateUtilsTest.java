/*
 * Checks the DateUtils calendar helpers against fixed local times in the Europe/Berlin zone,
 * parsed and formatted to the millisecond by one shared formatter. setUp swaps the default zone
 * and tearDown restores it, so every case uses the same zone as the code under test, including the
 * cases across the summer-time change. The formatter is moved to that zone after the swap because
 * it is built as a field before setUp runs.
 */
package com.melnovan.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtilsTest {

    /**
     * The default zone from before the test, put back afterwards so later tests in the same JVM
     * keep their zone.
     */
    private TimeZone saved;

    private final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // Summer time starts here on 2024-03-31
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        fmt.setTimeZone(TimeZone.getDefault());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    /**
     * Parsing and formatting share one pattern and zone, so a date returned by DateUtils reads
     * back exactly as the asserted strings.
     */
    private Date d(String s) throws Exception {
        return fmt.parse(s);
    }

    private String s(Date date) {
        return fmt.format(date);
    }

    @Test
    public void calendarRules() throws Exception {
        Date wednesday = d("2024-03-13 15:20:00.000");
        assertEquals("2024-03-13 00:00:00.000", s(DateUtils.startOfDay(wednesday)));
        // End of day is the last millisecond of the day, not the next midnight.
        assertEquals("2024-03-13 23:59:59.999", s(DateUtils.endOfDay(wednesday)));
        assertTrue(DateUtils.isSameDay(wednesday, d("2024-03-13 00:00:00.000")));
        assertFalse(DateUtils.isSameDay(wednesday, d("2023-03-13 15:20:00.000")));
        // A null second date gives false rather than an exception.
        assertFalse(DateUtils.isSameDay(wednesday, null));

        // weeks start on Monday: Sunday belongs to the week before
        assertEquals("2024-03-11 00:00:00.000", s(DateUtils.startOfWeek(d("2024-03-17 23:00:00.000"))));
        assertEquals("2024-03-18 00:00:00.000", s(DateUtils.startOfWeek(d("2024-03-18 08:00:00.000"))));

        Date leap = d("2024-02-10 12:00:00.000");
        // In a leap year February ends on the 29th and has 29 days.
        assertEquals("2024-02-01 00:00:00.000", s(DateUtils.startOfMonth(leap)));
        assertEquals("2024-02-29 23:59:59.999", s(DateUtils.endOfMonth(leap)));
        assertEquals(29, DateUtils.daysInMonth(leap));
        // Months are counted by calendar month, not by elapsed days: from the last day of November
        // to the tenth of February counts as three.
        assertEquals(3, DateUtils.monthsBetween(d("2023-11-30 00:00:00.000"), leap));
        assertEquals("2024-03-10 12:00:00.000", s(DateUtils.addMonths(d("2024-01-10 12:00:00.000"), 2)));

        // calendar days, not 24-hour spans, also across the summer-time change
        assertEquals(1, DateUtils.daysBetween(d("2024-03-30 23:00:00.000"), d("2024-03-31 01:00:00.000")));
        // The clock moves an hour forward inside this span, yet it still counts as three calendar
        // days. Swapping the arguments negates the result.
        assertEquals(3, DateUtils.daysBetween(d("2024-03-30 12:00:00.000"), d("2024-04-02 00:30:00.000")));
        assertEquals(-3, DateUtils.daysBetween(d("2024-04-02 00:30:00.000"), d("2024-03-30 12:00:00.000")));
        // Adding two days keeps noon even across the clock change. Adding 48 hours would land at
        // 13:00.
        assertEquals("2024-04-01 12:00:00.000", s(DateUtils.addDays(d("2024-03-30 12:00:00.000"), 2)));

        // a day is over once now lies on a later calendar day
        assertTrue(DateUtils.compareDates(d("2024-03-12 23:59:00.000"), wednesday));
        assertFalse(DateUtils.compareDates(d("2024-03-13 00:00:00.000"), wednesday));
        // These two use the real clock, so they check days relative to the current date rather
        // than the fixed dates above.
        assertTrue(DateUtils.isRelativeDay(DateUtils.addDays(new Date(), -1), -1));
        assertFalse(DateUtils.isToday(DateUtils.addDays(new Date(), -1)));
    }
}

/*
 * Checks the page sources behind the day, week and month summary screens. DayPageSource gives one
 * page per calendar day from the first stored report through today. A day with no stored row gets
 * a placeholder report with id -1 and null events. WeekPageSource and MonthPageSource give no
 * pages on an empty store. With three stored days they give two week pages and two month pages,
 * keyed by weekday and by day of month.
 */
package com.melnovan.slife.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melnovan.slife.DataTests;
import com.melnovan.slife.constants.Weekday;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.pager.detail.DayDetail;
import com.melnovan.slife.pager.detail.PeriodDetail;
import com.melnovan.slife.pager.detail.WeekDetail;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.storage.dao.DailyReportDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The day, week and month pages that the summary screens show, with and without stored days. */
@RunWith(RobolectricTestRunner.class)
public class PageSourcesTest {

    @Test
    public void dayPagesRunFromTheFirstStoredDayToToday() throws Exception {
        Context context = DataTests.freshApp();
        DailyReportDao reports = new DailyReportDao(context);
        DailyReport first = DataTests.report(reports, 2, 3000, true);
        Activity2 walk = new Activity2();
        walk.setMoveType(1);
        walk.setStartTime(DataTests.at(2, 600));
        walk.setEndTime(DataTests.at(2, 630));
        walk.setDailyReportId(first.getId());
        new ActivityDao(context).insertActivity(walk);

        DayPageSource days = new DayPageSource(context);
        // Three pages: the stored day, the following day with no report, and today, whose empty
        // report the source creates.
        assertEquals(3, days.getCount());
        assertTrue(days.hasData()); // today's empty report was made
        DayDetail stored = days.getItem(0);
        assertEquals(3000, stored.getDay().getStep());
        assertEquals(1, stored.getEvents().size());
        DayDetail gap = days.getItem(1);
        // A placeholder carries only the gap day's date and has a null event list, not an empty
        // one. Today's real report with no activities gives an empty list at item 2.
        assertEquals(-1, gap.getDay().getId());
        assertEquals(DailyReportDao.formatDate(new Date(DataTests.at(1, 0))), gap.getDay().getDate());
        assertNull(gap.getEvents());
        assertTrue(days.getItem(2).getEvents().isEmpty());
    }

    @Test
    public void weekAndMonthPagesBucketTheStoredDays() throws Exception {
        Context context = DataTests.freshApp();
        assertEquals(0, new WeekPageSource(context).getCount());
        assertEquals(0, new MonthPageSource(context).getCount());

        DailyReportDao reports = new DailyReportDao(context);
        // The first two dates fall on the Wednesday and Sunday of one Monday-to-Sunday week, and
        // the third is the following Monday. The first date is in the February of a leap year; the
        // other two are in March.
        for (String date : new String[] { "2024-02-28", "2024-03-03", "2024-03-04" }) {
            DailyReport report = new DailyReport();
            report.setDate(date);
            reports.insertReport(report);
        }

        WeekPageSource weeks = new WeekPageSource(context);
        assertEquals(2, weeks.getCount());
        WeekDetail week = weeks.getItem(0);
        // Week ranges run Monday to Sunday. getByWeekday has entries only for the weekdays that
        // have a stored report, here two.
        assertEquals("2024-02-26", DailyReportDao.formatDate(week.getRange().getStart()));
        assertEquals("2024-03-03", DailyReportDao.formatDate(week.getRange().getEnd()));
        assertEquals(2, week.getByWeekday().size());
        assertEquals("2024-02-28", week.getByWeekday().get(Weekday.WED).getDate());
        assertEquals("2024-03-03", week.getByWeekday().get(Weekday.SUN).getDate());
        // dayOf(page, weekday) gives the calendar date of that weekday within the page's week.
        assertEquals("2024-03-03", DailyReportDao.formatDate(weeks.dayOf(0, Weekday.SUN)));
        assertEquals("2024-03-04", weeks.getItem(1).getByWeekday().get(Weekday.MON).getDate());

        MonthPageSource months = new MonthPageSource(context);
        assertEquals(2, months.getCount());
        PeriodDetail february = months.getItem(0);
        // A month page has one slot per calendar day, 29 for this February, indexed by day of
        // month minus one. So the 28th sits at index 27, and the 29th, with no report, is null.
        assertEquals(29, february.getItems().length);
        assertEquals("2024-02-28", february.getItems()[27].getDate());
        assertNull(february.getItems()[28]);
        DailyReport[] march = months.getItem(1).getItems();
        assertEquals(31, march.length);
        assertEquals("2024-03-03", march[2].getDate());
        assertEquals("2024-03-04", march[3].getDate());
        // The 3rd and 4th of March sit at indexes 2 and 3; the 1st has no report, so slot 0 is
        // null.
        assertNull(march[0]);
    }
}

/*
 * Supplies one page per week, from the week holding the first stored daily report to the week
 * holding the last. load snaps both dates to startOfWeek and counts the weeks. getPage derives the
 * page's seven-day range from the index, loads the reports inside it and keys them by weekday,
 * while dayOf turns an index and a weekday back into a date.
 */
package com.melnovan.slife.pager;

import android.content.Context;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.base.tuple.HomogeneousPair;
import com.melnovan.slife.constants.Weekday;
import com.melnovan.slife.pager.detail.WeekDetail;
import com.melnovan.slife.pager.range.SevenDayRange;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.storage.dao.DailyReportDao;

import java.util.Date;
import java.util.EnumMap;
import java.util.List;

public class WeekPageSource extends PageSource<WeekDetail> {

    @Override
    public WeekDetail getItem(int position) {
        return getPage(position);
    }

    private DailyReportDao store;

    private Date startDate;
    private Date endDate;
    private int weekCount;

    public static final int DAYS_PER_WEEK = 7;

    public WeekPageSource(Context context) {
        store = new DailyReportDao(context);
        load();
    }

    private void load() {
        HomogeneousPair<DailyReport> range = store.getDateRange();

        // With no reports there are zero pages and startDate stays null, so no page may be
        // requested.
        if (range == null) {
            weekCount = 0;
        } else {
            Date first = DailyReportDao.parseDate(range.first.getDate());
            Date second = DailyReportDao.parseDate(range.second.getDate());

            // fit into week range
            startDate = DateUtils.startOfWeek(first);
            endDate = DateUtils.startOfWeek(second);
            // Both ends are week starts, so the day gap is a multiple of 7: a gap of 14 gives 14 /
            // 7 + 1 = 3 pages.
            weekCount = DateUtils.daysBetween(startDate, endDate) / DAYS_PER_WEEK + 1;
        }
    }

    @Override
    public int getCount() {
        return weekCount;
    }

    public WeekDetail getPage(int pageIndex) {
        SevenDayRange range = getRange(pageIndex);
        List<DailyReport> reports = store.listBetween(range.getStart(), range.getEnd());

        WeekDetail detail = new WeekDetail();
        detail.setRange(range);
        detail.setByWeekday(groupByWeekday(reports));
        return detail;
    }

    /**
     * Page n starts n * 7 days after startDate; for example, page 2 starts at +14 days.
     */
    private Date weekStart(int pageIndex) {
        return DateUtils.addDays(startDate, pageIndex * DAYS_PER_WEEK);
    }

    public SevenDayRange getRange(int pageIndex) {
        Date weekStart = weekStart(pageIndex);
        return new SevenDayRange(weekStart);
    }

    /**
     * Build the date of {@link com.melnovan.slife.constants.Weekday}
     */
    public Date dayOf(int pageIndex, Weekday weekday) {
        Date weekStart = weekStart(pageIndex);

        // Offsets count from weekStart with MON as 0 and SUN as 6, so they give the right date
        // only when startOfWeek returns a Monday; for example, FRI on page 0 is startDate + 4. A
        // null weekday makes the switch throw NullPointerException.
        int offsetDays = 0;
        switch (weekday) {
            case SUN:
                offsetDays = 6;
                break;
            case MON:
                offsetDays = 0;
                break;
            case TUE:
                offsetDays = 1;
                break;
            case WED:
                offsetDays = 2;
                break;
            case THU:
                offsetDays = 3;
                break;
            case FRI:
                offsetDays = 4;
                break;
            case SAT:
                offsetDays = 5;
                break;
        }

        return DateUtils.addDays(weekStart, offsetDays);
    }

    /**
     * Each report is filed under the weekday of its date. A later report on the same weekday
     * replaces an earlier one, and weekdays with no report have no key, so get returns null for
     * them.
     */
    private EnumMap<Weekday, DailyReport> groupByWeekday(List<DailyReport> reports) {
        EnumMap<Weekday, DailyReport> map = new EnumMap<Weekday, DailyReport>(Weekday.class);
        for (DailyReport report : reports) {
            Weekday day = Weekday.fromDate(DailyReportDao.parseDate(report.getDate()));
            map.put(day, report);
        }
        return map;
    }
}

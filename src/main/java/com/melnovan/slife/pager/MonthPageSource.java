/*
 * Supplies one page per calendar month spanned by the stored daily reports. load reads the first
 * and last report dates once and derives the month count. getPage adds the index in months to the
 * start date, queries that month's reports and spreads them into a day-of-month array through
 * bucketByDay.
 */
package com.melnovan.slife.pager;

import android.content.Context;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.base.tuple.HomogeneousPair;
import com.melnovan.slife.pager.detail.PeriodDetail;
import com.melnovan.slife.pager.range.WeekRange;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.storage.dao.DailyReportDao;

import java.util.Date;
import java.util.List;

public class MonthPageSource extends PageSource<PeriodDetail> {

    @Override
    public PeriodDetail getItem(int position) {
        return getPage(position);
    }

    private DailyReportDao store;

    private int count;
    private Date startDate;
    private Date endDate;

    public MonthPageSource(Context context) {
        store = new DailyReportDao(context);
        load();
    }

    private void load() {
        HomogeneousPair<DailyReport> range = store.getDateRange();
        // With no reports the count is 0 and startDate stays null, so getPage must not be called.
        if (range == null) {
            count = 0;
        } else {
            startDate = DailyReportDao.parseDate(range.first.getDate());
            endDate = DailyReportDao.parseDate(range.second.getDate());

            // Adding one counts both end months: a difference of 2 yields pages 0 to 2.
            count = DateUtils.monthsBetween(startDate, endDate) + 1;
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    public PeriodDetail getPage(int pageIndex) {
        Date month = DateUtils.addMonths(startDate, pageIndex);
        WeekRange monthRange = new WeekRange(month);
        List<DailyReport> monthReports = store.listBetween(monthRange.getStart(), monthRange.getEnd());
        PeriodDetail detail = new PeriodDetail();
        detail.setRange(monthRange);
        detail.setItems(bucketByDay(monthReports, monthRange));
        return detail;
    }

    private Date dateOf(DailyReport report) {
        return DailyReportDao.parseDate(report.getDate());
    }

    /**
     * Slot day - 1 holds that day's report, so a report on the 15th goes to items[14]. Days
     * without a report stay null, a second report for the same day overwrites the first, and days
     * outside 1..size are dropped.
     */
    private DailyReport[] bucketByDay(List<DailyReport> reports, WeekRange range) {
        int size = range.getDaysInMonth();
        DailyReport[] items = new DailyReport[size];
        for (DailyReport report : reports) {
            int day = DateUtils.dayOfMonth(dateOf(report));
            if (day >= 1 && day <= size) {
                items[day - 1] = report;
            }
        }
        return items;
    }

}

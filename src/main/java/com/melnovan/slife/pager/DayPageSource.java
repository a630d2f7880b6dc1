/*
 * Supplies one page per calendar day, from the earliest to the latest stored daily report. The
 * constructor's load makes sure today's report exists before it reads the date range and counts
 * the days. getItem and getPage map an index to a date by adding days to startDate, then return
 * that date's report with its activities, or a placeholder when none is stored.
 */
package com.melnovan.slife.pager;

import android.content.Context;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.base.tuple.HomogeneousPair;
import com.melnovan.slife.pager.detail.DayDetail;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.storage.dao.DailyReportDao;

import java.util.Date;

public class DayPageSource extends PageSource<DayDetail> {

    @Override
    public DayDetail getItem(int position) {
        return getPage(position);
    }

    private DailyReportDao store;
    private ActivityDao summaries;

    private Date startDate;
    private Date endDate;
    private int count;

    public DayPageSource(Context context) {
        store = new DailyReportDao(context);
        summaries = new ActivityDao(context);
        load();
    }

    private void load() {
        boolean hasToday = store.hasToday();
        // This report is created before getDateRange runs, so the range query already sees today's
        // report.
        if (!hasToday) {
            store.createDefaultReport();
        }

        HomogeneousPair<DailyReport> range = store.getDateRange();

        startDate = DailyReportDao.parseDate(range.first.getDate());
        endDate = DailyReportDao.parseDate(range.second.getDate());

        // The count is inclusive: a daysBetween result of 2 gives pages 0 to 2.
        count = DateUtils.daysBetween(startDate, endDate) + 1;
    }

    public boolean hasData() {
        return store.hasToday();
    }

    @Override
    public int getCount() {
        return count;
    }

    public DayDetail getPage(int pageIndex) {
        DayDetail detail = new DayDetail();
        Date date = dateAt(pageIndex);
        DailyReport report = store.getByDate(date);
        if (report != null) {
            detail.setEvents(summaries.listWithSubActivities(report.getId()));
        } else {
            // placeholder report for a day without stored data
            report = new DailyReport();
            // Id -1 marks a report that is not in storage; its events stay null.
            report.setId(-1);
            report.setDate(DailyReportDao.formatDate(date));
        }
        detail.setDay(report);
        return detail;
    }

    public Date dateAt(int pageIndex) {
        return DateUtils.addDays(startDate, pageIndex);
    }
}

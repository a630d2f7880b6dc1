/*
 * Pager adapter for one-month pages: each page shows the month title, the first and last dates of
 * the range, one column per day and a summary of the month's daily reports. Data comes from
 * MonthPageSource as a PeriodDetail whose range gives the dates and day count and whose items are
 * the daily reports, and DayColumnsBinder receives both once the columns exist.
 */
package com.melnovan.slife.ui.summary;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.pager.MonthPageSource;
import com.melnovan.slife.pager.PageSource;
import com.melnovan.slife.pager.detail.PeriodDetail;
import com.melnovan.slife.pager.range.WeekRange;

import java.util.Date;

public class MonthSummaryAdapter extends SummaryPageAdapter {

    public MonthSummaryAdapter(Context context, ViewPager pager) {
        super(context, pager, R.layout.summary_page_month);
    }

    @Override
    protected PageSource createDataProvider(Context context) {
        return createDataSource(context);
    }

    protected MonthPageSource createDataSource(Context context) {
        return new MonthPageSource(context);
    }

    @Override
    protected void bindPage(View view, int position) {
        MonthPageSource ds = (MonthPageSource) this.dataProvider;
        PeriodDetail data = ds.getPage(position);
        view.setTag(data);

        WeekRange range = data.getRange();
        bindDate(view, range.getStart());
        bindRange(view, range);

        DailyReport[] events = data.getItems();
        ViewGroup dayColumns = (ViewGroup) view.findViewById(R.id.layout_columns);
        bindColumns(dayColumns, data);

        // The summary gets the month's day count along with the reports.
        bindSummary(view, events, range.getDaysInMonth());
    }

    private void bindDate(View view, Date date) {
        getTitleHolder(view).setMonth(date);
    }

    private void bindRange(View view, WeekRange range) {
        getHeaderHolder(view).setStartDate(range.getStart()).setEndDate(range.getEnd());
    }

    private void bindColumns(ViewGroup group, PeriodDetail data) {
        // The binder gets the reports and the whole PeriodDetail, and is stored as the group's
        // tag.
        DayColumnsBinder columnsBinder = new DayColumnsBinder(this, data.getItems(), data);
        group.setTag(columnsBinder);
        // The column count is range.getDaysInMonth(), so a zero count produces no columns and the
        // callback receives null views.
        createColumnsHolder(group).layoutColumns(R.layout.summary_column_progress_bg, data.getRange().getDaysInMonth(), columnsBinder);
    }

    /**
     * Date of day i counted from the range start, so i = 0 gives the start date and i = 1 the day
     * after.
     */
    Date dateAt(WeekRange range, int i) {
        return DateUtils.addDays(range.getStart(), i);
    }
}

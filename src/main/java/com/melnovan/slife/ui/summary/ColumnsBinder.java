/*
 * Fills a week page's progress columns from reports keyed by weekday: each column index is turned
 * into a weekday through the adapter, the report for that day is styled through SummaryProgress,
 * and a click listener is attached when the adapter has a date listener.
 */
package com.melnovan.slife.ui.summary;

import android.view.View;

import com.melnovan.slife.constants.Weekday;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.ui.widget.ColumnProgressBar;

import java.util.EnumMap;
import java.util.List;

class ColumnsBinder extends ColumnLayout.DataBinder<EnumMap<Weekday, DailyReport>> {

    final WeekSummaryAdapter weekPage;

    ColumnsBinder(WeekSummaryAdapter weekPage, EnumMap<Weekday, DailyReport> reports) {
        super(reports);
        this.weekPage = weekPage;
    }

    @Override
    public void bindData(List<View> views, EnumMap<Weekday, DailyReport> data) {
        int size = views.size();
        for (int index = 0; index < size; index++) {
            ColumnProgressBar columnView = (ColumnProgressBar) views.get(index);

            Weekday weekday = weekPage.weekdayOf(index);

            // A weekday with no entry in the map yields null, and that null is passed on to
            // SummaryProgress.
            DailyReport report = data.get(weekday);

            SummaryProgress.applyRecordColor(columnView, report);
            SummaryProgress.applyRecordRatio(columnView, report);

            // The listener is checked at bind time, so a listener set later only takes effect
            // after the columns are bound again.
            if (weekPage.listener != null) {
                columnView.setOnClickListener(new WeekdayColumnClickListener(this, weekday));
            }
        }
    }

}

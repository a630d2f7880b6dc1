/*
 * Fills a month page's progress columns from an array of daily reports indexed by column position,
 * styles each column through SummaryProgress, and attaches a DateClickListener with the column's
 * date when the adapter has a listener.
 */
package com.melnovan.slife.ui.summary;

import android.view.View;

import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.pager.detail.PeriodDetail;
import com.melnovan.slife.ui.widget.ColumnProgressBar;

import java.util.Date;
import java.util.List;

class DayColumnsBinder extends ColumnLayout.DataBinder<DailyReport[]> {

    final MonthSummaryAdapter monthPage;
    final PeriodDetail dataProvider;

    DayColumnsBinder(MonthSummaryAdapter monthPage, DailyReport[] reports, PeriodDetail dataProvider) {
        super(reports);
        this.monthPage = monthPage;

        this.dataProvider = dataProvider;
    }

    @Override
    public void bindData(List<View> views, DailyReport[] data) {
        int size = views.size();
        for (int index = 0; index < size; index++) {
            ColumnProgressBar columnView = (ColumnProgressBar) views.get(index);

            // Column index doubles as array index, so the array needs at least as many entries as
            // there are views; null entries are passed through to SummaryProgress.
            DailyReport report = data[index];

            SummaryProgress.applyRecordColor(columnView, report);
            SummaryProgress.applyRecordRatio(columnView, report);

            if (monthPage.listener != null) {
                // The date is worked out once at bind time from the provider's range and the
                // column index, then stored in the listener.
                Date date = monthPage.dateAt(dataProvider.getRange(), index);
                columnView.setOnClickListener(new DateClickListener(this, date));
            }
        }
    }
}

/*
 * Handles a click on a week-page column by turning the pager's current position and the column's
 * weekday into a date through the data provider, and then passing that date to the adapter's date
 * listener.
 */
package com.melnovan.slife.ui.summary;

import android.view.View;

import com.melnovan.slife.constants.Weekday;

import java.util.Date;

class WeekdayColumnClickListener extends WeekSummaryAdapter.WeekdayClickListener {

    final ColumnsBinder binder;

    WeekdayColumnClickListener(ColumnsBinder binder, Weekday weekday) {
        super(weekday);
        this.binder = binder;
    }

    @Override
    public void onWeekdayClick(View view, Weekday weekday) {
        // The date comes from the page currently shown by the pager at click time, not from a
        // position stored at bind time.
        int position = binder.weekPage.pager.getCurrentItem();
        Date date = binder.weekPage.dataProvider.dayOf(position, weekday);
        binder.weekPage.listener.onDateClick(date);
    }
}

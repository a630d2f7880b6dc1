/*
 * Forwards a click on a month-page column to the adapter's date listener, passing the date fixed
 * when the column was bound.
 */
package com.melnovan.slife.ui.summary;

import android.view.View;

import java.util.Date;

class DateClickListener implements View.OnClickListener {

    final DayColumnsBinder binder;
    final Date date;

    DateClickListener(DayColumnsBinder binder, Date date) {
        this.binder = binder;
        this.date = date;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at click time, not when this object is created.
        binder.monthPage.listener.onDateClick(date);
    }
}

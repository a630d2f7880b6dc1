/*
 * Click handler that ignores the clicked view and reports the date of the pager's current page,
 * looked up in the adapter's DayPageSource, to the adapter's listener.
 */
package com.melnovan.slife.ui.summary;

import android.view.View;

import com.melnovan.slife.pager.DayPageSource;

class MonthClickListener implements View.OnClickListener {

    final MonthColumnAdapter adapter;

    MonthClickListener(MonthColumnAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = adapter.pager.getCurrentItem();
        DayPageSource ds = (DayPageSource) adapter.dataProvider;
        adapter.listener.onDateClick(ds.dateAt(position));
    }
}

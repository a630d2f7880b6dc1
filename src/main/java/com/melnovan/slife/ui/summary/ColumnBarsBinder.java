/*
 * Binds one ratio per column to the row built by ColumnLayout, animating each ColumnProgressBar to
 * that share of its maximum.
 */
package com.melnovan.slife.ui.summary;

import android.view.View;

import com.melnovan.slife.ui.widget.ColumnProgressBar;

import java.util.List;

class ColumnBarsBinder extends ColumnLayout.DataBinder<float[]> {

    final MonthColumnAdapter adapter;

    ColumnBarsBinder(MonthColumnAdapter adapter, float[] data) {
        super(data);
        this.adapter = adapter;
    }

    @Override
    public void bindData(List<View> views, float[] data) {
        // Null data leaves the bars unchanged; otherwise views needs at least data.length entries,
        // each a ColumnProgressBar.
        if (data != null) {
            for (int i = 0, l = data.length; i < l; i++) {
                ColumnProgressBar bar = (ColumnProgressBar) views.get(i);
                SummaryProgress.setProgressRatio(bar, data[i]);
            }
        }
    }
}

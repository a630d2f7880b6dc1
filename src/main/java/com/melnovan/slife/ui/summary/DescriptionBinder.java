/*
 * Fills the labels of a week page's description row: each cell gets a holder for its day-number
 * and weekday text views, and binding writes the day number for startDate plus the cell index and
 * the weekday that the adapter assigns to that index.
 */
package com.melnovan.slife.ui.summary;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.constants.Weekday;
import com.melnovan.slife.ui.summary.WeekSummaryAdapter.DayViewHolder;

import java.util.Date;
import java.util.List;

class DescriptionBinder extends ColumnLayout.HolderBinder<DayViewHolder, Date> {

    final WeekSummaryAdapter weekPage;

    DescriptionBinder(WeekSummaryAdapter weekPage, Date startDate) {
        super(startDate);
        this.weekPage = weekPage;
    }

    /**
     * Called by ColumnLayout once per cell view; it simply delegates to createViewHolder.
     */
    @Override
    public DayViewHolder createHolder(View cellView) {
        return createViewHolder(cellView);
    }

    @Override
    public void bindHolders(List<DayViewHolder> holderList, Date startDate) {
        bindDays(holderList, startDate);
    }

    public DayViewHolder createViewHolder(View cellView) {
        DayViewHolder holder = new DayViewHolder();
        holder.dayText = (TextView) cellView.findViewById(R.id.text_day);
        holder.weekText = (TextView) cellView.findViewById(R.id.text_week);

        return holder;
    }

    public void bindDays(List<DayViewHolder> holderList, Date startDate) {
        int size = holderList.size();
        for (int index = 0; index < size; index++) {
            DayViewHolder dayHolder = holderList.get(index);

            Weekday weekday = weekPage.weekdayOf(index);

            // The weekday comes from the adapter's fixed Monday-first mapping, while the day
            // number comes from startDate, so the two agree only when startDate falls on a Monday.
            bindDay(dayHolder, weekday, startDate, index);
        }
    }

    private void bindDay(DayViewHolder dayHolder, Weekday weekday, Date startDate, int offset) {
        // Cell 0 shows startDate itself, and cell 6 shows six days later.
        Date date = DateUtils.addDays(startDate, offset);

        // The pattern "d" gives the day of the month without a leading zero.
        dayHolder.dayText.setText(DateFormat.format("d", date));
        dayHolder.weekText.setText(weekday.getStringRes());
    }

}

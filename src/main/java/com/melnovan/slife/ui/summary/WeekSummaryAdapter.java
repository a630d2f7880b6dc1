/*
 * Pager adapter for week summary pages: for each position it fetches a WeekDetail and binds the
 * month title, a row of day labels, seven progress columns keyed by weekday, and the weekly
 * totals. Column positions 0 to 6 map to Monday through Sunday, and the binders and click
 * listeners call back into this adapter for that mapping, for the listener and for the data
 * provider.
 */
package com.melnovan.slife.ui.summary;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.constants.Weekday;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.pager.WeekPageSource;
import com.melnovan.slife.pager.detail.WeekDetail;

import java.util.Date;
import java.util.EnumMap;

public class WeekSummaryAdapter extends SummaryPageAdapter<WeekPageSource> {

    @Override
    protected WeekPageSource createDataProvider(Context context) {
        return createProvider(context);
    }

    public WeekSummaryAdapter(Context context, ViewPager pager) {
        super(context, pager, R.layout.summary_page_week);
    }

    protected WeekPageSource createProvider(Context context) {
        return new WeekPageSource(context);
    }

    @Override
    protected void bindPage(View pageView, int position) {
        WeekDetail page = dataProvider.getPage(position);

        // The page view's tag holds its WeekDetail.
        pageView.setTag(page);

        Date startDate = page.getRange().getStart();
        bindTitle(pageView, startDate);

        ViewGroup descriptionContainer = (ViewGroup) pageView.findViewById(R.id.layout_desc);
        bindDescription(descriptionContainer, startDate);

        EnumMap<Weekday, DailyReport> reportMap = page.getByWeekday();
        ViewGroup columnsContainer = (ViewGroup) pageView.findViewById(R.id.layout_columns);
        bindColumns(columnsContainer, reportMap);

        // Only the days present in the map are summed, but the step percent is still averaged over
        // all 7 days.
        bindSummaryItems(pageView, reportMap.values(), maxColumns);
    }

    /**
     * Fixed Monday-first mapping; any position outside 0 to 6 throws, so a row with more than
     * seven cells fails.
     */
    Weekday weekdayOf(int position) {
        Weekday weekday;
        switch (position) {
            case 0:
                weekday = Weekday.MON;
                break;
            case 1:
                weekday = Weekday.TUE;
                break;
            case 2:
                weekday = Weekday.WED;
                break;
            case 3:
                weekday = Weekday.THU;
                break;
            case 4:
                weekday = Weekday.FRI;
                break;
            case 5:
                weekday = Weekday.SAT;
                break;
            case 6:
                weekday = Weekday.SUN;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return weekday;
    }

    private void bindTitle(View pageView, Date startDate) {
        TitleHolder titleHolder = getTitleHolder(pageView);
        titleHolder.setMonth(startDate);
    }

    private void bindDescription(ViewGroup descContainer, Date startDate) {
        ColumnLayout columnLayout = createColumnsHolder(descContainer);

        columnLayout.layoutColumns(R.layout.summary_desc_week_item, maxColumns,
                new DescriptionBinder(this, startDate));
    }

    private void bindColumns(ViewGroup columnsContainer, EnumMap<Weekday, DailyReport> reportMap) {
        ColumnsBinder columnsBinder = new ColumnsBinder(this, reportMap);
        // The tag lets onPageSelected find this binder again and refresh it when the page is
        // selected.
        columnsContainer.setTag(columnsBinder);

        createColumnsHolder(columnsContainer).layoutColumns(R.layout.summary_column_progress_bg,
                maxColumns, columnsBinder);
    }

    static class DayViewHolder {
        TextView dayText;
        TextView weekText;
    }

    /**
     * Keeps the weekday fixed at construction and passes it to onWeekdayClick together with the
     * clicked view.
     */
    abstract static class WeekdayClickListener implements View.OnClickListener {

        Weekday weekday;

        public WeekdayClickListener(Weekday weekday) {
            this.weekday = weekday;
        }

        @Override
        public void onClick(View v) {
            onWeekdayClick(v, weekday);
        }

        public abstract void onWeekdayClick(View view, Weekday weekday);
    }

}

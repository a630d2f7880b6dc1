/*
 * Base pager adapter for summary pages: it inflates one layout per position, lets subclasses bind
 * it, and keeps the page views by position so that onPageSelected can refresh the current page's
 * columns. Subclasses supply the data provider, which decides the page count, and bindPage.
 * bindSummaryItems totals the step, calorie, time and distance figures of a set of reports into
 * one of two summary holders. The holders are single reused instances that are re-pointed at
 * whichever view is passed in.
 */
package com.melnovan.slife.ui.summary;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.pager.PageSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class SummaryPageAdapter<DataProvider extends PageSource<?>>
        extends PagerAdapter
        implements ViewPager.OnPageChangeListener {

    /**
     * Days count used when a single report is summarised.
     */
    protected final int columnCount = 1;
    /**
     * Number of columns laid out on a page, and the days count used for a week summary.
     */
    protected final int maxColumns = 7;

    protected Context context;

    protected ViewPager pager;
    protected LayoutInflater inflater;

    protected DataProvider dataProvider;

    /**
     * Read by the column binders and click listeners; it may be null, in which case no column
     * click handlers are attached.
     */
    protected OnDateClickListener listener;

    protected int layoutRes;
    /**
     * Keyed by position; entries are removed in destroyItem, so a lookup only returns pages
     * still held by the pager.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Each holder is one shared instance: every getter rebinds it to the view passed in, so a
     * returned holder is only valid until the next call with another view.
     */
    private TitleHolder titleHolder;
    private DateRangeHolder headerHolder;
    private ConclusionHolder columnsHolder;
    private PedometerConclusionHolder summaryHolder;

    protected abstract DataProvider createDataProvider(Context context);
    abstract protected void bindPage(View pageView, int position);

    /**
     * createDataProvider runs inside this constructor, before any subclass field initializers, so
     * implementations must not depend on subclass fields.
     */
    public SummaryPageAdapter(Context context, ViewPager pager, int layoutRes) {
        super();

        this.context = context;
        this.pager = pager;
        this.layoutRes = layoutRes;

        this.inflater = LayoutInflater.from(context);

        this.dataProvider = createDataProvider(context);
        this.viewCache = new HashMap<Integer, View>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching it, then bound, and only then added to the
        // container.
        View pageView = inflater.inflate(layoutRes, container, false);

        viewCache.put(position, pageView);

        bindPage(pageView, position);

        container.addView(pageView);

        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed only when it is this same view, so a newer view already cached at
        // this position is kept.
        if (viewCache.get(position) == object) {
            viewCache.remove(position);
        }
        container.removeView((View) object);
    }

    public void setListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    protected View getCachedView(int position) {
        return viewCache.get(position);
    }

    protected ColumnLayout createColumnsHolder(ViewGroup parentView) {
        return new ColumnLayout(parentView);
    }

    protected TitleHolder getTitleHolder(View itemView) {
        if (titleHolder == null) {
            titleHolder = new TitleHolder();
        }

        return titleHolder.bind(itemView);
    }

    protected DateRangeHolder getHeaderHolder(View itemView) {
        if (headerHolder == null) {
            headerHolder = new DateRangeHolder();
        }

        return headerHolder.setView(itemView);
    }

    protected ConclusionHolder getColumnsHolder(View itemView) {
        if (columnsHolder == null) {
            columnsHolder = new ConclusionHolder();
        }

        return columnsHolder.setView(itemView);
    }

    protected PedometerConclusionHolder getSummaryHolder(View containerView) {
        if (summaryHolder == null) {
            summaryHolder = new PedometerConclusionHolder();
        }

        return summaryHolder.setView(containerView);
    }

    protected void bindSummary(View itemView, DailyReport report) {
        List<DailyReport> dailyReports = new ArrayList<>();
        dailyReports.add(report);

        bindSummaryItems(itemView, dailyReports, columnCount);
    }

    /**
     * Null days are skipped, but daysCount is passed on unchanged, so the average is still taken
     * over the full number of days.
     */
    protected void bindSummary(View itemView, DailyReport[] reports, int daysCount) {
        List<DailyReport> dailyReports = new ArrayList<>();
        for (DailyReport report : reports) {
            if (report != null) {
                dailyReports.add(report);
            }
        }

        bindSummaryItems(itemView, dailyReports, daysCount);
    }

    /**
     * Sums steps (regular plus fixed), calories, active time and distance, and keeps the largest
     * longest-active time and distance. The percent is total steps divided by the daily step goal
     * and by daysCount; for example, 35000 steps with a goal of 10000 over 7 days gives 0.5.
     */
    protected void bindSummaryItems(View itemView, Collection<DailyReport> reports, int daysCount) {
        int steps = 0;
        double calories = 0;
        long activeTime = 0;
        double distance = 0;
        long longestActiveTime = 0;
        double longestActiveDistance = 0;
        for (DailyReport report : reports) {
            steps += report.getStep() + report.getFixedStep();
            calories += report.getCalories();
            activeTime += report.getTime();
            distance += report.getDistance();

            if (longestActiveTime < report.getLongestActiveTime()) {
                longestActiveTime = report.getLongestActiveTime();
            }

            longestActiveDistance = longestActiveDistance < report.getLongestActiveDistance() ?
                    report.getLongestActiveDistance() : longestActiveDistance;
        }

        float percent = 1.0f * steps
                / SlifeApplication.getSettings().getSteps() / daysCount;
        // The tracking flag decides which layout holder receives the figures; the pedometer holder
        // gets fewer of them.
        if (SlifeApplication.isTracking()) {
            getSummaryHolder(itemView).setPercent(percent)
                    .setStepValue(steps).setCalorieValue(calories)
                    .setLeftDescriptions(distance).setRightDescriptions(calories);
        } else {
            getColumnsHolder(itemView).setPercent(percent)
                    .setStepValue(steps).setCalorieValue(calories)
                    .setActiveTime(activeTime).setDistance(distance)
                    .setLongestActiveTime(longestActiveTime).setLongestActiveDistance(longestActiveDistance);
        }
    }

    @Override
    public int getCount() {
        return dataProvider.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only pages still held in the cache are refreshed; a null result is skipped.
        View pageView = getCachedView(position);
        if (pageView != null) {
            View columnsView = pageView.findViewById(R.id.layout_columns);
            if (columnsView != null) {
                Object columnsTag = columnsView.getTag();
                // Only column containers tagged with a DataBinder, which the week adapter sets in
                // bindColumns, are refreshed.
                if (columnsTag != null && columnsTag instanceof ColumnLayout.DataBinder<?>) {
                    ColumnLayout.DataBinder<?> columnsBinder = (ColumnLayout.DataBinder<?>) columnsTag;

                    columnsBinder.refresh();
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public static interface OnDateClickListener {
        void onDateClick(Date date);
    }

}

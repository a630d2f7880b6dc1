/*
 * Supplies one pedometer page per day for a ViewPager, with the page count and data coming from
 * DayPageSource. instantiateItem inflates a HomePedometer, gives it a HomePedometerController kept
 * in the content view's tag, and records that view by position. This lets refresh, refreshPage and
 * the circle click handler find the controller again later. Each page opens on the walk metric,
 * and tapping its circle cycles walk, calorie and distance, then reports the position to the
 * PositionListener.
 */
package com.melnovan.slife.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnovan.slife.R;
import com.melnovan.slife.constants.StatMode;
import com.melnovan.slife.pager.DayPageSource;
import com.melnovan.slife.pager.detail.DayDetail;
import com.melnovan.slife.storage.dao.BaseDao;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.ui.home.share.HomePedometerController;
import com.melnovan.slife.ui.listener.SnapshotListener;
import com.melnovan.slife.ui.widget.HomePedometer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

public class PedometerPagerAdapter extends PagerAdapter {

    private DayPageSource dataSource;
    private Activity activity;
    /**
     * Keyed by pager position and holding the content view, not the page root instantiateItem returns;
     * entries are never removed here when a page is destroyed.
     */
    private HashMap<Integer, View> pageViews;
    private SnapshotListener presenter;
    private PositionListener positionListener;

    public PedometerPagerAdapter(Activity activity) {
        this.activity = activity;
        this.dataSource = new DayPageSource(activity);
        this.pageViews = new HashMap<Integer, View>();
    }

    public boolean hasData() {
        return dataSource.hasData();
    }

    /**
     * Reloads every recorded page from the data source and redraws its record; a null view or
     * controller ends the loop, leaving the remaining entries as they were.
     */
    public void refresh() {
        // iterate through the created pages and reload their data
        Set<Entry<Integer, View>> entries = pageViews.entrySet();
        for (Entry<Integer, View> entry : entries) {
            View pageView = entry.getValue();
            if (pageView == null) {
                // should never be null
                break;
            }

            HomePedometerController holder = (HomePedometerController) pageView.getTag();
            if (holder == null) {
                // also should not be null
                break;
            }

            int position = entry.getKey();
            DayDetail day = this.dataSource.getPage(position);
            holder.setData(day);
            holder.showRecord(day.getDay());
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomePedometer pedometer = (HomePedometer) LayoutInflater.from(activity).inflate(
                R.layout.home_pedometer, container, false);

        View view = pedometer.getContentView();
        pageViews.put(position, view);

        HomePedometerController holder = new HomePedometerController(pedometer, activity);
        // The presenter is read only here, so setPresenter must be called before pages are created
        // for them to receive it.
        holder.setListener(presenter);
        view.setTag(holder);

        // When the new controller holds no day yet, the day for this position comes from the data
        // source.
        DayDetail day = holder.getData();
        if (day == null) {
            day = this.dataSource.getPage(position);
            holder.setData(day);
        }

        DailyReport dailyReport = day.getDay();
        Date date = BaseDao.parseDate(dailyReport.getDate());
        holder.setDate(date);
        // Every new page starts on the walk metric, which is where cycleMode begins its walk,
        // calorie, distance cycle.
        holder.showMetric(StatMode.WALK, dailyReport);

        // The handler keeps this position, so a tap always acts on the page that was created for
        // it.
        pedometer.setOnCircleClickListener(new CircleClickHandler(position));

        // The object returned must be the root added to the container, because isViewFromObject
        // compares by identity and destroy removes that same object.
        container.addView(pedometer);
        return pedometer;
    }

    public void refreshPage(int position) {
        // Does nothing for a position with no recorded page; unlike refresh, it only swaps the
        // data and does not call showRecord.
        HomePedometerController holder = getPedometerViewHolder(position);
        if (holder != null) {
            DayDetail day = this.dataSource.getPage(position);
            holder.setData(day);
        }
    }

    public View getPageView(int position) {
        return pageViews.get(position);
    }

    public HomePedometerController getPedometerViewHolder(int position) {
        View view = pageViews.get(position);

        // Null when no page was ever created for this position.
        if (view == null) {
            return null;
        }

        return (HomePedometerController) view.getTag();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.dataSource.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private int lastPosition() {
        return getCount() - 1;
    }

    public void setPresenter(SnapshotListener presenter) {
        this.presenter = presenter;
    }

    public class CircleClickHandler implements HomePedometer.OnCircleClickListener {

        private int position;

        public CircleClickHandler(int position) {
            this.position = position;
        }

        @Override
        public void onCircleClick(View v) {
            // The metric is switched before the listener hears of the position, so the listener
            // sees the page already showing its new metric.
            cycleMode(position);
            if (positionListener != null) {
                positionListener.onPositionSelected(position);
            }
        }

        private void cycleMode(int position) {
            HomePedometerController holder = getPedometerViewHolder(position);
            // Returns quietly when the page or its data is missing, so the tap then only reports
            // the position.
            if (holder == null) {
                return;
            }

            DayDetail day = holder.getData();
            if (day == null) {
                return;
            }

            StatMode mode;
            // Steps one metric forward: WALK to CALORIE, CALORIE to DISTANCE, DISTANCE back to
            // WALK; any other current metric throws.
            switch (holder.getCurrentMetric()) {
                case WALK:
                    mode = StatMode.CALORIE;
                    break;
                case CALORIE:
                    mode = StatMode.DISTANCE;
                    break;
                case DISTANCE:
                    mode = StatMode.WALK;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            holder.showMetric(mode, day.getDay());
        }
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public static interface PositionListener {
        public void onPositionSelected(int position);
    }
}

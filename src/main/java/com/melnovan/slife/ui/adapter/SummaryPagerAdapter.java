/*
 * Builds one page per day from DayPageSource: each page is a HomeDrawer holding a
 * HomeSummaryPresenter card and a HomeListView fed by a HomePageAdapter. Live pages are kept by
 * position between instantiateItem and destroyItem, so refresh, refreshPage and the getters reach
 * only pages the pager holds and return null for others. setPrimaryItem records the shown
 * position, which activateCurrent and deactivateCurrent use to show or hide the card's wheel.
 * Clicks and long presses go through a PageClickHandler bound to the page's position.
 */
package com.melnovan.slife.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.melnovan.slife.R;
import com.melnovan.slife.constants.StatMode;
import com.melnovan.slife.pager.DayPageSource;
import com.melnovan.slife.pager.detail.DayDetail;
import com.melnovan.slife.storage.dao.BaseDao;
import com.melnovan.slife.ui.home.share.HomeSummaryPresenter;
import com.melnovan.slife.ui.listener.SnapshotListener;
import com.melnovan.slife.ui.widget.HomeDrawer;
import com.melnovan.slife.ui.widget.HomeListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Pager adapter for the day pages shown while not tracking: each page has the summary circle of
 * the day above its activity list. Pages are tracked while they exist, so data can be pushed into
 * them without rebuilding them.
 */
public class SummaryPagerAdapter extends PagerAdapter {

    private Activity activity;
    private DayPageSource dataSource;
    /**
     * Holds only positions that exist in the pager; destroyItem removes the key before detaching
     * the view.
     */
    private Map<Integer, Page> pages = new HashMap<Integer, Page>();
    /**
     * -1 until the pager first calls setPrimaryItem, so activateCurrent and deactivateCurrent do
     * nothing until then.
     */
    private int currentPosition = -1;

    private SnapshotListener drawerListener;
    private HomePagerListener listener;

    public SummaryPagerAdapter(Activity activity) {
        this.activity = activity;
        this.dataSource = new DayPageSource(activity);
    }

    public void setDrawerListener(SnapshotListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    public void setListener(HomePagerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dataSource.getCount();
    }

    public boolean isReady() {
        return dataSource.hasData();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomeDrawer drawer = (HomeDrawer) LayoutInflater.from(activity).inflate(
                R.layout.home_drawer, container, false);

        HomeSummaryPresenter card = new HomeSummaryPresenter(drawer, activity);
        // The field is read at page creation, so setDrawerListener affects only pages instantiated
        // afterwards.
        card.setListener(drawerListener);

        HomePageAdapter items = new HomePageAdapter(activity);
        HomeListView listView = drawer.getListView();
        listView.setAdapter(items);
        PageClickHandler handler = new PageClickHandler(position);
        listView.setOnHomeClickListener(handler);
        listView.setOnItemLongClickListener(handler);

        Page page = new Page(drawer, card, items);
        pages.put(position, page);
        // A new page starts on the steps.
        bindPage(page, position, StatMode.WALK);

        // The drawer is both the added view and the returned key, which isViewFromObject compares
        // by identity.
        container.addView(drawer);
        return drawer;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentPosition = position;
    }

    /**
     * Reads the day for the position and pushes it to the card (data, the date parsed from the
     * stored date string, stats for the category) and to the list, which keeps its footer even for
     * a day without events.
     */
    private void bindPage(Page page, int position, StatMode category) {
        DayDetail day = dataSource.getPage(position);
        page.card.setData(day);
        page.card.setDate(BaseDao.parseDate(day.getDay().getDate()));
        page.card.updateStats(category, day.getDay());
        page.items.setEvents(day.getEvents());
    }

    /**
     * Reloads every page that exists, keeping the category each one shows.
     */
    public void refresh() {
        // refreshPage only rebinds and never changes the map, so the key loop is not disturbed.
        for (Integer position : pages.keySet()) {
            refreshPage(position);
        }
    }

    public void refreshPage(int position) {
        Page page = pages.get(position);
        if (page != null) {
            // Passing the card's current category keeps a page on the category the user switched
            // to instead of returning it to steps.
            bindPage(page, position, page.card.getCategory());
        }
    }

    public HomeSummaryPresenter getCardAt(int position) {
        Page page = pages.get(position);
        return page == null ? null : page.card;
    }

    public HomePageAdapter getAdapterAt(int position) {
        Page page = pages.get(position);
        return page == null ? null : page.items;
    }

    public View getCircleViewAt(int position) {
        Page page = pages.get(position);
        return page == null ? null : page.drawer.getListView().getCircleView();
    }

    public void bounceView(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_bounce));
    }

    /**
     * Affects only the page last made primary; if that page was destroyed since, getCardAt returns
     * null and nothing happens.
     */
    public void activateCurrent() {
        HomeSummaryPresenter card = getCardAt(currentPosition);
        if (card != null) {
            card.showWheel();
        }
    }

    public void deactivateCurrent() {
        HomeSummaryPresenter card = getCardAt(currentPosition);
        if (card != null) {
            card.hideWheel();
        }
    }

    private static class Page {
        final HomeDrawer drawer;
        final HomeSummaryPresenter card;
        final HomePageAdapter items;

        Page(HomeDrawer drawer, HomeSummaryPresenter card, HomePageAdapter items) {
            this.drawer = drawer;
            this.card = card;
            this.items = items;
        }
    }

    /**
     * Each page's handler keeps its own position. A circle click shows the next category of the
     * day; a long press on an activity asks for the day to be generated again.
     */
    private class PageClickHandler implements HomeListView.HomeClickListener,
            AdapterView.OnItemLongClickListener {

        /**
         * Position captured at creation; itemPosition in the callbacks is the row within this
         * page's list.
         */
        private final int position;

        PageClickHandler(int position) {
            this.position = position;
        }

        @Override
        public void onHomeItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
            if (listener != null) {
                listener.onPageItemClick(position, itemPosition);
            }
        }

        @Override
        public boolean onCircleClick(View view) {
            HomeSummaryPresenter card = getCardAt(position);
            // No page at this position or no data bound yet: returns false, leaving the click
            // unhandled.
            if (card == null || card.getData() == null) {
                return false;
            }
            // Cycles to the category after the shown one using the day stored on the card, without
            // reloading from the source.
            card.updateStats(StatMode.next(card.getCategory()), card.getData().getDay());
            return true;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int itemPosition, long id) {
            if (listener != null) {
                listener.onPageLongPress(position);
            }
            // Always consumes the long press, even without a listener, so no item click follows
            // it.
            return true;
        }
    }

    public interface HomePagerListener {

        void onPageItemClick(int page, int position);

        void onPageLongPress(int page);
    }
}

/*
 * Turns one day's list of Activity2 entries into ListView rows: setEvents wraps each entry in a
 * HomeItem and appends one more HomeItem with a null event, which acts as the footer. Event rows
 * reuse an ActivityItemView kept in the row's tag, while the footer is a plain inflated layout
 * that isEnabled keeps from being clicked.
 */
package com.melnovan.slife.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melnovan.slife.R;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.ui.home.share.ActivityItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline of one day: a row per activity, then a footer row that can't be clicked.
 */
public class HomePageAdapter extends BaseAdapter {

    /**
     * View type ids; getViewTypeCount returns 2, so these must stay 0 and 1.
     */
    private static final int TYPE_EVENT = 0;
    private static final int TYPE_FOOTER = 1;

    private LayoutInflater inflater;
    private List<HomeItem> items = new ArrayList<HomeItem>();

    public HomePageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list (a day without a stored report) leaves only the footer.
     */
    public void setEvents(List<Activity2> events) {
        // Every call rebuilds from scratch, so the footer is always the last item, e.g. three
        // events give a count of four.
        items.clear();
        if (events != null) {
            for (Activity2 event : events) {
                items.add(new HomeItem(event));
            }
        }
        items.add(new HomeItem(null));
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made to it show only after notifyDataSetChanged.
     */
    public List<HomeItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HomeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isFooter() ? TYPE_FOOTER : TYPE_EVENT;
    }

    @Override
    public boolean isEnabled(int position) {
        return !items.get(position).isFooter();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeItem item = items.get(position);
        if (item.isFooter()) {
            // A recycled footer can be returned as it is, since ListView only passes convert views
            // of the same type and the footer carries no data.
            return convertView != null ? convertView
                    : inflater.inflate(R.layout.home_page_foot, parent, false);
        }

        ActivityItemView itemView;
        // The holder is created once per inflated row and stored in its tag, so recycled rows
        // reuse it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_page_item, parent, false);
            itemView = new ActivityItemView(convertView);
            convertView.setTag(itemView);
        } else {
            itemView = (ActivityItemView) convertView.getTag();
        }

        // The track line joins each row to the one above; the first row shows its start time.
        Activity2 event = item.getEvent();
        itemView.bindLocation(event.getMoveType(), event.getStartTime(), event.getEndTime(),
                event.getPlace(), position > 0, position == 0, true,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1, 0);
        return convertView;
    }

    /**
     * Wraps one activity; a null event marks the footer row.
     */
    public static class HomeItem {

        private Activity2 event;

        HomeItem(Activity2 event) {
            this.event = event;
        }

        public boolean isFooter() {
            return event == null;
        }

        public Activity2 getEvent() {
            return event;
        }
    }
}

/*
 * Sits between the list and the caller's adapter. Every call except getView goes straight to the
 * wrapped adapter, so counts, ids, view types and data observers stay the caller's. getView wraps
 * each row view in a SwipeMenuLayout. It builds a new menu through the list's creator only when no
 * recycled layout is offered; otherwise it reuses the layout and its menu and hands the wrapped
 * adapter the inner content view to recycle. The position stored on the layout is the one that
 * menu clicks report.
 */
package com.melnovan.slife.ui.widget.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's adapter so that every data row carries its own swipe menu. Header and footer
 * rows stay outside this adapter and so never swipe.
 */
class SwipeMenuAdapter implements WrapperListAdapter {
    private final SwipeMenuListView listView;
    private final ListAdapter adapter;

    SwipeMenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // A recycled layout keeps the menu already built for it, so the creator runs once per
        // layout, not once per bind.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            // Handing over the inner content view lets the caller's adapter recycle its own view;
            // setContentView also resets the offset, so a reused row is shown closed.
            layout.setContentView(adapter.getView(position, layout.contentView, parent));
        } else {
            SwipeMenu menu = new SwipeMenu();
            if (listView.menuCreator != null) {
                // Without a creator the menu stays empty, its width is 0, and the row cannot
                // slide.
                listView.menuCreator.create(menu);
            }
            layout = new SwipeMenuLayout(listView, adapter.getView(position, null, parent), menu);
        }
        // The adapter's own position, which the menu click reports.
        layout.position = position;
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // View types pass through unchanged, so the list only offers a recycled view back for the
        // same type it came from.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}

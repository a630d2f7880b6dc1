/*
 * Fills a ViewGroup with a row of equal-width columns inflated from a layout resource, then hands
 * the new views to an ItemsCallback. layoutColumns defers the work to ColumnLayoutTask on the main
 * thread, which waits until the group has a measured size and then calls createColumns. DataBinder
 * keeps the views and data so bindData can be rerun through refresh, while HolderBinder wraps each
 * view in a holder before binding.
 */
package com.melnovan.slife.ui.summary;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ColumnLayout extends BaseHolder<ViewGroup> {

    public ColumnLayout() {}

    public ColumnLayout(ViewGroup group) {
        super(group);
    }

    public ColumnLayout setView(ViewGroup group) {
        super.bindView(group);
        return this;
    }

    /**
     * Posting to a main-looper Handler runs the task later even when called on the main thread, so
     * this returns before any column exists and the callback fires only from the task.
     */
    public void layoutColumns(int columnLayout, int columnCount, ItemsCallback callback) {
        ColumnLayoutTask task = new ColumnLayoutTask(this, columnLayout, columnCount, callback);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(task);
    }

    /**
     * Splits width into columnCount*margin + (columnCount-1) units: each gap gets one unit and
     * each column an equal share of the rest, so a column is about margin times as wide as a gap.
     * Returns null for a zero or negative count; otherwise each column is added to this.view.
     */
    final List<View> createColumns(ViewGroup parent, int width, int height, int columnLayout, int columnCount, int margin) {
        if (columnCount <= 0) {
            return null;
        }

        List<View> columns = new ArrayList<View>(columnCount);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        int mc = (columnCount - 1);
        int spaceWidth = width / (columnCount * margin + mc);
        int columnWidth = (width - spaceWidth * mc) / columnCount;

        // Fix the width.
        int totalWidth = mc * spaceWidth + columnCount * columnWidth;
        // Worked example: width 600, 60 columns and margin 5 give spaceWidth 600/359 = 1 and
        // columnWidth 541/60 = 9, so totalWidth is 599 and delta 1; then deltaLeft 0, deltaRight
        // 1, extraLeft -1 and extraRight 59, and only the gap before column 59 grows to 2,
        // bringing the row back to 600.
        int delta = width - totalWidth;
        int deltaLeft = delta / 2;
        int deltaRight = delta - deltaLeft;
        int extraLeft = deltaLeft - 1;
        int extraRight = columnCount - deltaRight;

        for (int i = 0; i < columnCount; i++) {
            View column = inflater.inflate(columnLayout, parent, false);

            // Passing parent with attachToRoot false gives the column params generated by parent,
            // which must be MarginLayoutParams for this cast.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) column.getLayoutParams();
            params.width = columnWidth;
            // A zero height keeps the height set in the column layout.
            if (height != 0) {
                params.height = height;
            }
            // The first column has no left gap; a later gap gets one extra pixel when its index is
            // at most extraLeft or at least extraRight, placing leftover pixels near both ends.
            if (i == 0) {
                params.leftMargin = 0;
            } else {
                params.leftMargin = spaceWidth;
                if (i <= extraLeft || i >= extraRight) {
                    ++params.leftMargin;
                }
            }
            column.setLayoutParams(params);

            this.view.addView(column);
            columns.add(column);
        }

        return columns;
    }

    /**
     * Stores data at construction; onViewsReady keeps the views so refresh can bind the same data
     * again later.
     */
    public static abstract class DataBinder<Data> implements ItemsCallback {

        protected List<View> views;
        protected Data data;

        public DataBinder(Data data) {
            this.data = data;
        }

        @Override
        public void onViewsReady(List<View> views) {
            this.views = views;
            bindData(views, data);
        }

        /**
         * Does nothing before onViewsReady has stored views, or when data is null.
         */
        public void refresh() {
            if (views != null && data != null) {
                bindData(views, data);
            }
        }

        public abstract void bindData(List<View> views, Data data);

    }

    public static abstract class HolderBinder<ViewHolder, Data> implements ItemsCallback {

        private Data data;

        public HolderBinder(Data data) {
            this.data = data;
        }

        @Override
        public void onViewsReady(List<View> views) {
            // createColumns gives null for a non-positive column count; that reaches bindHolders
            // as a null holder list.
            if (views == null) {
                bindHolders(null, data);
            } else {
                List<ViewHolder> holders = new ArrayList<ViewHolder>(views.size());
                for (View view : views) {
                    ViewHolder holder = createHolder(view);
                    holders.add(holder);
                }
                bindHolders(holders, data);
            }
        }

        public abstract ViewHolder createHolder(View view);

        public abstract void bindHolders(List<ViewHolder> holders, Data data);
    }

    public interface ItemsCallback {
        void onViewsReady(List<View> views);
    }

}

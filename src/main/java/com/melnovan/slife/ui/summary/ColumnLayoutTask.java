/*
 * Runnable that ColumnLayout posts to build its columns once the target group has been measured,
 * then delivers the inflated views to the callback.
 */
package com.melnovan.slife.ui.summary;

import android.view.View;

import java.util.List;

class ColumnLayoutTask implements Runnable {

    final ColumnLayout owner;
    final int layoutRes;
    final int count;
    final ColumnLayout.ItemsCallback callback;

    ColumnLayoutTask(ColumnLayout owner, int layoutRes, int count,
                     ColumnLayout.ItemsCallback callback) {
        this.owner = owner;
        this.layoutRes = layoutRes;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void run() {
        int width = owner.view.getWidth();
        int height = owner.view.getHeight();
        // Before the first layout the width or height is zero, so the task reposts itself to the
        // view's queue and retries until both are positive.
        if (width <= 0 || height <= 0) {
            owner.view.post(this);
        } else {
            // Clearing old children first keeps repeated layoutColumns calls from stacking rows;
            // margin 5 makes each column about five gaps wide.
            owner.view.removeAllViews();
            List<View> views = owner.createColumns(owner.view, width, height,
                    layoutRes, count, 5);
            if (callback != null) {
                callback.onViewsReady(views);
            }
        }
    }
}

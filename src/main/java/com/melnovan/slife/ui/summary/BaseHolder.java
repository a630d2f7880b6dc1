/*
 * Base for view holders: binding a non-null root view stores it and its Context, then calls the
 * onBindViews hook where subclasses look up their children.
 */
package com.melnovan.slife.ui.summary;

import android.content.Context;
import android.view.View;

public abstract class BaseHolder<V extends View> {

    protected V view;
    protected Context context;

    public BaseHolder() {}

    public BaseHolder(V view) {
        bindView(view);
    }

    protected void bindView(V view) {
        if (view == null) {
            throw new IllegalArgumentException("Make sure that the view is not null.");
        }

        this.view = view;
        this.context = view.getContext();
        onBindViews(view);
    }

    /**
     * Runs at the end of bindView, after view and context are set, so overrides can search
     * this.view.
     */
    protected void onBindViews(V view) {
        // Do nothing here.
    }

}

/*
 * Holds the title text view of a summary page and sets its text directly, as a relative date or as
 * a month, using the application's formatters; it has to be bound to a view before any setter is
 * called.
 */
package com.melnovan.slife.ui.summary;

import android.view.View;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

import java.util.Date;

public class TitleHolder extends BaseHolder<View> {

    private TextView titleView;

    public TitleHolder() {
        super();
    }

    public TitleHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns itself so that callers can chain a setter after rebinding.
     */
    public TitleHolder bind(View itemView) {
        bindView(itemView);

        return this;
    }

    @Override
    protected void onBindViews(View itemView) {
        // The lookup is done again on each bind, so the holder follows whichever page view it was
        // bound to last.
        titleView = (TextView) itemView.findViewById(R.id.layout_title);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setDate(Date date) {
        setTitle(SlifeApplication.formatRelativeDate(date));
    }

    public void setMonth(Date date) {
        setTitle(SlifeApplication.formatMonth(date));
    }

}

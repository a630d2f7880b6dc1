/*
 * Holds the start and end labels inside the layout_desc group of a page and sets them from raw
 * text or from a Date. The Date setters format through SlifeApplication, either as a day or as a
 * clock time, and every setter returns this for chaining.
 */
package com.melnovan.slife.ui.summary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

import java.util.Date;

public class DateRangeHolder extends BaseHolder<View> {

    private ViewGroup group;
    private TextView startText;
    private TextView endText;

    public DateRangeHolder() {}

    public DateRangeHolder(View view) {
        super(view);
    }

    public DateRangeHolder setView(View view) {
        super.bindView(view);
        return this;
    }

    @Override
    protected void onBindViews(View view) {
        // Both labels are looked up inside this group, so the root must contain layout_desc for
        // the lookups to work.
        group = (ViewGroup) view.findViewById(R.id.layout_desc);
        startText = (TextView) group.findViewById(R.id.text_start_time);
        endText = (TextView) group.findViewById(R.id.text_end_time);
    }

    public DateRangeHolder setStartText(CharSequence text) {
        startText.setText(text);
        return this;
    }

    public DateRangeHolder setEndText(CharSequence text) {
        endText.setText(text);
        return this;
    }

    /**
     * Day and clock setters write to the same label, so whichever is called last decides what
     * shows.
     */
    public DateRangeHolder setStartDate(Date date) {
        return this.setStartText(SlifeApplication.formatDay(date));
    }

    public DateRangeHolder setEndDate(Date date) {
        return this.setEndText(SlifeApplication.formatDay(date));
    }

    public DateRangeHolder setStartTime(Date date) {
        return setStartText(SlifeApplication.formatClock(date));
    }

    public DateRangeHolder setEndTime(Date date) {
        return setEndText(SlifeApplication.formatClock(date));
    }

}

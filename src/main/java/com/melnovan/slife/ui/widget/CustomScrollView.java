/*
 * Reports vertical scrolling to one optional listener as a ratio of the scrollable height, plus
 * start and end events. Each change of the top offset goes through setScrollValue, which clamps it
 * to 0..child height minus view height. It notifies only when the clamped value changes.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private VerticalScrollListener listener;
    private int lastScroll = 0;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollRatio(float ratio) {
        this.post(new VerticalScrollRunnable(this, ratio));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        setScrollValue(t);
    }

    /**
     * With content 2000 tall and the view 800 tall, max is 1200, so offset 300 reports 0.25.
     * Moving exactly to 0 or 1200 from another offset also fires onScrollStart or onScrollEnd.
     */
    private void setScrollValue(int scroll) {
        int max = getScrollHeight();
        scroll = clamp(0, scroll, max);

        if (lastScroll != scroll) {
            if (listener != null) {
                listener.onScrollRatio((float) scroll / max);

                if (scroll == 0) {
                    listener.onScrollStart();
                } else if (scroll == max) {
                    listener.onScrollEnd();
                }
            }
            lastScroll = scroll;
        }
    }

    /**
     * Uses the measured height of the first child, the single content child that a ScrollView
     * holds.
     */
    private int getContentHeight() {
        return this.getChildAt(0).getMeasuredHeight();
    }

    final int getScrollHeight() {
        return getContentHeight() - this.getHeight();
    }

    private int clamp(int minValue, int value, int maxValue) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    public interface VerticalScrollListener {
        void onScrollStart();
        void onScrollEnd();
        void onScrollRatio(float ratio);
    }

    public void setOnScrollListener(VerticalScrollListener listener) {
        this.listener = listener;
    }
}

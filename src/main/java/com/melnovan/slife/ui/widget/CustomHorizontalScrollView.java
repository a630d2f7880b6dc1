/*
 * Reports horizontal scrolling to one optional listener as a ratio of the scrollable width, plus
 * start and end events. Each scroll change goes through setScrollValue, which clamps the offset to
 * 0..content width minus view width. It notifies only when the clamped value differs from the last
 * one.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    private HorizontalScrollListener listener;
    private int lastScroll = 0;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The scroll is queued with post, so it runs later from the view's message queue instead of
     * inside this call.
     */
    public void setScrollRatio(float ratio) {
        this.post(new HorizontalScrollRunnable(this, ratio));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        setScrollValue(l);
    }

    /**
     * With content 1500 wide and the view 500 wide, max is 1000, so offset 250 reports 0.25. Start
     * and end fire only when the offset changes to 0 or max, so the initial 0 fires nothing;
     * lastScroll is updated even when there is no listener.
     */
    private void setScrollValue(int scroll) {
        int max = this.getScrollWidth();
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

    private int getContentWidth() {
        return this.getChildAt(0).getMeasuredWidth();
    }

    final int getScrollWidth() {
        return getContentWidth() - this.getWidth();
    }

    private int clamp(int minValue, int value, int maxValue) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    public interface HorizontalScrollListener {
        void onScrollStart();
        void onScrollEnd();
        void onScrollRatio(float ratio);
    }

    public void setOnScrollListener(HorizontalScrollListener listener) {
        this.listener = listener;
    }
}

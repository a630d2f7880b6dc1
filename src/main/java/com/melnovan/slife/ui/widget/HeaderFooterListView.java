/*
 * Routes each touch through an OnScrollOverListener before normal ListView handling; when the
 * listener consumes an event, the list does not scroll for it. Down, move and up or cancel events
 * are reported as they arrive. A move the listener declines is offered again as an overscroll when
 * the finger pulls down at the top of the list or up at its bottom. The delta is the change in raw
 * screen Y since the previous event, kept in lastY.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list that reports drags past its top or bottom edge to a listener, which may take over the
 * gesture.
 */
public class HeaderFooterListView extends ListView {

    private OnScrollOverListener scrollOverListener;

    /**
     * Raw Y of the previous event; it is updated on every event that reaches dispatchScrollOver,
     * whether consumed or not.
     */
    private int lastY;

    public HeaderFooterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollOverListener(OnScrollOverListener listener) {
        this.scrollOverListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A consumed event never reaches ListView, so the list neither scrolls for it nor tracks
        // that step of the gesture.
        if (scrollOverListener != null && dispatchScrollOver(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Raw Y is used, so the delta stays right while the list itself is moved under the finger.
     */
    private boolean dispatchScrollOver(MotionEvent ev) {
        int y = (int) ev.getRawY();
        // On ACTION_DOWN this delta is measured against the previous gesture's last Y, and it is
        // not passed on.
        int delta = y - lastY;
        boolean consumed = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                consumed = scrollOverListener.onMotionDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                consumed = scrollOverListener.onMotionMove(ev, delta);
                // onMotionMove is asked first; only if it declines are the edge checks made.
                if (!consumed) {
                    // A positive delta means the finger moved down, for example 500 to 520 gives
                    // +20, which pulls past the top.
                    if (delta > 0 && isAtTop()) {
                        consumed = scrollOverListener.onScrollOverTop(ev, delta);
                    } else if (delta < 0 && isAtBottom()) {
                        consumed = scrollOverListener.onScrollOverBottom(ev, delta);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                consumed = scrollOverListener.onMotionUp(ev);
                break;
            default:
                break;
        }
        lastY = y;
        return consumed;
    }

    private boolean isAtTop() {
        View first = getChildAt(0);
        // The list is at the top when the first item is shown and its top has not scrolled above
        // the padding; with no child at all, the position check alone decides.
        return getFirstVisiblePosition() == 0
                && (first == null || first.getTop() >= getPaddingTop());
    }

    private boolean isAtBottom() {
        View last = getChildAt(getChildCount() - 1);
        // The list is at the bottom when the last item is shown and its bottom lies within the
        // bottom padding.
        return getLastVisiblePosition() == getCount() - 1
                && (last == null || last.getBottom() <= getHeight() - getPaddingBottom());
    }

    public interface OnScrollOverListener {

        boolean onScrollOverTop(MotionEvent event, int delta);

        boolean onScrollOverBottom(MotionEvent event, int delta);

        boolean onMotionDown(MotionEvent event);

        boolean onMotionMove(MotionEvent event, int delta);

        boolean onMotionUp(MotionEvent event);
    }
}

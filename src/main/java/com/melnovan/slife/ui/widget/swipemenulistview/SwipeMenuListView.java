/*
 * Wraps any adapter set on it so its rows become SwipeMenuLayouts. Its own horizontal-drag
 * handling runs before the ListView's, in both the intercept and touch callbacks. A press records
 * the start point and the row under it and closes any other open row. A move beyond the touch slop
 * that is more horizontal than vertical cancels the list's own handling and drags the row's
 * offset. Lifting snaps the row open or closed. Only one open row is tracked, in openRow, and the
 * rows and adapter read the creator and click listener fields directly.
 */
package com.melnovan.slife.ui.widget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose data rows can be swiped to the left to reveal a menu built by the
 * SwipeMenuCreator. A swipe past half the menu width leaves it open; touching another row closes
 * it.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * position is the adapter's position (headers not counted); index is the item's place in
         * the menu. Returning false closes the menu.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    SwipeMenuCreator menuCreator;
    OnMenuItemClickListener menuItemClickListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The touched row's offset at press time, so dragging an open row continues from its open
     * position.
     */
    private int startOffset;
    private boolean swiping;
    private SwipeMenuLayout touchedRow;
    private SwipeMenuLayout openRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new SwipeMenuAdapter(this, adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleSwipe(ev) || super.onTouchEvent(ev);
    }

    private boolean handleSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition gives a list-wide position, so subtracting the first visible
                // position gives the child index. A press on no row gives a negative index, for
                // which getChildAt returns null, and headers or footers are not SwipeMenuLayouts;
                // both cases leave touchedRow null.
                View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchedRow = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
                if (openRow != null && openRow != touchedRow) {
                    openRow.setOffset(0);
                    openRow = null;
                }
                startOffset = touchedRow != null ? touchedRow.getOffset() : 0;
                // Returning false lets the ListView see the press too, so clicks and scrolling
                // still start normally.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchedRow == null) {
                    return false;
                }
                float dx = ev.getX() - downX;
                if (!swiping) {
                    // For example, with a slop of 16 px, a move of 20 px sideways and 25 px down
                    // stays a list scroll, while 20 px sideways and 5 px down starts a swipe.
                    if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) {
                        return false;
                    }
                    swiping = true;
                    // The list stops tracking its own press or scroll.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // Dragging left makes dx negative, so the offset grows; e.g. a start of 0 and dx
                // of -70 gives 70, which setOffset then clamps.
                touchedRow.setOffset(startOffset - (int) dx);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!swiping) {
                    return false;
                }
                swiping = false;
                // More than half the menu width opens it: with a 200 px menu, an offset of 101
                // snaps open and 100 snaps closed.
                boolean open = touchedRow.getOffset() * 2 > touchedRow.getMenuWidth();
                touchedRow.setOffset(open ? touchedRow.getMenuWidth() : 0);
                openRow = open ? touchedRow : null;
                return true;
            }
            default:
                return false;
        }
    }
}

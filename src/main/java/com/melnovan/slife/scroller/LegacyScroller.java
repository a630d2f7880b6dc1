/*
 * Adapts the platform Scroller to BaseScroller by plain delegation. Callers poll
 * computeScrollOffset, which returns false once the animation has ended, and then read getCurrX
 * and getCurrY.
 */
package com.melnovan.slife.scroller;

import android.content.Context;
import android.widget.Scroller;

public class LegacyScroller extends BaseScroller {

    private final Scroller scroller;

    public LegacyScroller(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Scroller has no overscroll, so overX and overY are dropped and the fling stays within
        // the min and max bounds.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }
}

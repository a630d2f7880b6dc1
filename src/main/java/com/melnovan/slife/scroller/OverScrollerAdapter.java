/*
 * Wraps the platform OverScroller behind BaseScroller. It passes fling bounds and overscroll
 * distances straight through, so a fling may run past its bounds by up to overX or overY before
 * springing back. Callers poll computeScrollOffset each frame and then read getCurrX and getCurrY.
 */
package com.melnovan.slife.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerAdapter extends BaseScroller {

    protected final OverScroller scroller;
    /**
     * When set, the next computeScrollOffset call advances the scroller one extra step before the
     * step whose result it returns, then clears the flag.
     */
    private boolean flinging = false;

    public OverScrollerAdapter(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        if (flinging) {
            scroller.computeScrollOffset();
            flinging = false;
        }
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY,
                minX, maxX, minY, maxY, overX, overY);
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

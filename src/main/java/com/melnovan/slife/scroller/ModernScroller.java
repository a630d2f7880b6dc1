/*
 * OverScroller-backed scroller whose computeScrollOffset skips the parent's flinging check and
 * advances the animation exactly once per call.
 */
package com.melnovan.slife.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ModernScroller extends OverScrollerAdapter {

    public ModernScroller(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}

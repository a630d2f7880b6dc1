/*
 * Passes each frame's animated value to the drawer touch handler's moveTo; the cast requires an
 * animator that yields Integer values, such as one made with ofInt.
 */
package com.melnovan.slife.ui.widget;

import android.animation.ValueAnimator;

/**
 * Moves the drawer list to each animated top margin.
 */
class DrawerAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final HomeDrawer.DrawerTouchHandler handler;

    DrawerAnimationUpdateListener(HomeDrawer.DrawerTouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        handler.moveTo((Integer) animation.getAnimatedValue());
    }
}

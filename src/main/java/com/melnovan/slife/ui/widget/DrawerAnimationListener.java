package com.melnovan.slife.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the drag when the drawer has settled back at the top.
 */
class DrawerAnimationListener extends AnimatorListenerAdapter {

    final HomeDrawer.DrawerTouchHandler handler;

    DrawerAnimationListener(HomeDrawer.DrawerTouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An animation that ends away from the top leaves the drag state as it is.
        if (handler.isAtTop()) {
            handler.dragging = false;
            handler.state = HomeDrawer.DrawerTouchHandler.STATE_CLOSED;
        }
    }
}

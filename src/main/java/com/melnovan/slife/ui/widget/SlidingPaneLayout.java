package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The support library's sliding pane that can be locked shut, and that can run a task once the
 * pane has closed.
 */
public class SlidingPaneLayout extends android.support.v4.widget.SlidingPaneLayout
        implements android.support.v4.widget.SlidingPaneLayout.PanelSlideListener {

    private boolean slideable = true;

    private Runnable closedTask;

    private float downX;

    public SlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPanelSlideListener(this);
    }

    /**
     * While not slideable, touches don't move the pane and openPane does nothing.
     */
    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    /**
     * Runs the task once the pane is closed; at once when it is closed already or can't slide yet
     * (before the first layout isOpen is true, and closePane calls back nothing).
     */
    public void closePaneAndRun(Runnable task) {
        if (isOpen() && isSlideable()) {
            // Only one task is kept; storing a new one drops any pending task, which then never
            // runs.
            closedTask = task;
            closePane();
        } else {
            task.run();
        }
    }

    @Override
    public boolean openPane() {
        // Returns false and leaves the pane closed while it is locked.
        return slideable && super.openPane();
    }

    /**
     * While the pane is closed, a sideways drag over a child that can scroll that way (the day
     * pager) is left to that child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down X is stored even while the pane is locked.
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !isOpen()
                && canScroll(this, false, (int) (ev.getX() - downX), (int) ev.getX(), (int) ev.getY())) {
            // dx is the distance since the down event, so the child gets the direction of the
            // whole drag.
            return false;
        }
        // While the pane is locked it never intercepts, and children get every touch.
        return slideable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slideable && super.onTouchEvent(ev);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelOpened(View panel) {
    }

    @Override
    public void onPanelClosed(View panel) {
        // The task is cleared before it runs, so a task that calls closePaneAndRun again is
        // neither lost nor run twice.
        Runnable task = closedTask;
        closedTask = null;
        if (task != null) {
            task.run();
        }
    }
}

/*
 * Lets the user pull a list view downward to reveal a share panel above it, then snaps it fully
 * open or closed. The drawer only computes the pull distance and schedules its touch handler. That
 * handler listens for the list scrolling past its top and moves the list by changing its top
 * margin. On release it animates the margin to 0 or to drawerHeight, choosing by how far the drag
 * has gone. A state field (closed, open, dragging) records the direction of the last move, and
 * progress is measured relative to that state.
 */
package com.melnovan.slife.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.melnovan.common.util.DisplayUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

/**
 * A bottom drawer can be pulled up and down
 */
public class HomeDrawer extends RelativeLayout {

    DrawerTouchHandler handler;

    private int drawerHeight;

    public HomeDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initDrawer(context);
    }

    private void initDrawer(Context context) {
        Resources resources = context.getResources();
        final int homeHeight = resources.getDimensionPixelSize(R.dimen.share_home_height);
        final int actionbarHeight = resources.getDimensionPixelSize(R.dimen.actionbar_height);
        // The fully open top margin is the share panel height plus the action bar height.
        this.drawerHeight = homeHeight + actionbarHeight;

        // The post() call defers the init task until after construction, so the child views
        // inflated from the layout can be found by id.
        post(new HomeDrawerInitTask(this));
    }

    public HomeListView getListView() {
        // Both lookups return null until the child views with these ids have been added.
        return (HomeListView) findViewById(R.id.layout_home_list);
    }

    public View getShareView() {
        return findViewById(R.id.layout_home_share);
    }

    public int getDrawerHeight() {
        return drawerHeight;
    }

    public static class DrawerTouchHandler implements HeaderFooterListView.OnScrollOverListener {

        static final int ANIMATION_DURATION = 200;

        static final float THRESHOLD = 0.2f;

        /**
         * STATE_DRAGGING also marks a collapse animation in progress; it is set when the last move
         * went upward and by collapse().
         */
        static int STATE_CLOSED = 0;
        static int STATE_OPEN = 1;
        static int STATE_DRAGGING = 2;

        int state;
        boolean enabled;
        boolean dragging;
        private boolean expanded;
        private final int marginPx;

        private HomeListView listView;
        private View shareView;
        private int drawerHeight;

        /**
         * Needs the list view and share view to exist already, because it registers itself on the
         * list and hides the panel at once.
         */
        public DrawerTouchHandler(HomeDrawer drawer) {
            listView = drawer.getListView();
            listView.setOnScrollOverListener(this);

            // The share panel will be visible only when the list move down 10dp.
            shareView = drawer.getShareView();
            shareView.setVisibility(View.GONE);

            drawerHeight = drawer.getDrawerHeight();

            state = STATE_CLOSED;
            enabled = true;
            dragging = false;
            // Starting as true makes the setExpanded(false) call below actually apply the
            // collapsed look: the list background is cleared and the share view is gone.
            expanded = true;// Keep same with default state which is drawn from xml

            marginPx = DisplayUtils.toPixelsRounded(SlifeApplication.getInstance(), 10);
            setExpanded(false);
        }

        private void setExpanded(boolean expanded) {
            if(this.expanded != expanded) {
                this.expanded = expanded;

                final int bgId = expanded ?
                        R.drawable.home_listview_bg :
                        0;
                listView.setBackgroundResource(bgId);

                shareView.setVisibility(expanded ? View.VISIBLE : View.GONE);
            }
        }

        void moveTo(int margin) {
            // The expanded look switches on once the margin reaches 10dp in pixels, for example
            // 30px at a density of 3.
            setExpanded(margin >= marginPx);

            setTopMargin(listView, margin);
        }

        private int getTopMargin() {
            return readTopMargin(listView);
        }

        // Move the listview by settings topMargin to listview's parent layout
        private void setTopMargin(View view, int topMargin) {
            // The cast requires the list view to sit directly inside a RelativeLayout. Setting the
            // params back requests a new layout, which moves the view.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        }

        private int readTopMargin(View view) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            return params.topMargin;
        }

        private void animateTo(int fromTopMargin, int toTopMargin) {
            ValueAnimator moveAnimator = ValueAnimator.ofInt(fromTopMargin, toTopMargin);
            moveAnimator.setInterpolator(new AccelerateInterpolator());
            moveAnimator.setDuration(ANIMATION_DURATION);

            // whenever there is a change in value call the onAnimationUpdate method
            moveAnimator.addUpdateListener(new DrawerAnimationUpdateListener(this));

            // notify UI when animation ends
            moveAnimator.addListener(new DrawerAnimationListener(this));

            moveAnimator.start();
        }

        // Only when list is on the top can scroll down to show share home panel.
        final boolean isAtTop() {
            return getTopMargin() <= 0;
        }

        private boolean expand() {
            state = STATE_OPEN;
            int topMargin = getTopMargin();
            boolean ret = true;
            if (topMargin == drawerHeight) {
                //already fully expanded
                ret = false;
            } else {
                // Animates from the current margin, so a release at 200 of 300 runs from 200 to
                // 300 over 200ms.
                animateTo(topMargin, drawerHeight);
            }
            return ret;
        }

        private boolean collapse() {
            state = STATE_DRAGGING;
            int topMargin = getTopMargin();
            boolean ret = true;
            // When already at 0 no animation runs, so the closed state and the end of dragging are
            // set here right away.
            if (topMargin == 0) {
                //already at top
                dragging = false;
                state = STATE_CLOSED;
                ret = false;
            } else {
                animateTo(topMargin, 0);
            }
            return ret;
        }

        public boolean isOpen() {
            return !isClosed();
        }

        public boolean isClosed() {
            return state == STATE_CLOSED;
        }

        @Override
        public boolean onScrollOverTop(MotionEvent event, int delta) {
            // A drag starts only from the closed state, when the list is pulled past its top.
            if (enabled && isClosed()) {
                dragging = true;
                return true;
            }
            return false;
        }

        @Override
        public boolean onScrollOverBottom(MotionEvent event, int delta) {
            return false;
        }

        @Override
        public boolean onMotionDown(MotionEvent event) {
            return dragging;
        }

        @Override
        public boolean onMotionMove(MotionEvent event, int delta) {
            if (dragging) {
                // A delta of 0 leaves the state unchanged, so the last non-zero direction decides
                // the release.
                if (delta < 0) {
                    state = STATE_DRAGGING;
                } else if(delta > 0){
                    state = STATE_OPEN;
                }

                moveTo(computeMargin(delta));
                return true;
            }
            return dragging;
        }

        @Override
        public boolean onMotionUp(MotionEvent event) {
            if (dragging) {
                // With drawerHeight 300 and the last move going down, progress is margin/300: 60
                // gives 0.2 and expands, 50 gives 0.17 and collapses. After an upward move,
                // progress is (300 - margin)/300, so any margin of 240 or less collapses and 270
                // springs back open.
                float progress = progressFor(getTopMargin());
                if (state == STATE_OPEN) {
                    // Dragging down
                    if (progress >= THRESHOLD) {
                        expand();
                    } else {
                        collapse();
                    }
                } else {
                    // Dragging up / down
                    if(progress >= THRESHOLD) {
                        collapse();
                    } else {
                        expand();
                    }
                }
            }
            return dragging;
        }

        private int computeMargin(int delta) {
            int topMargin = getTopMargin();
            float progress = progressFor(topMargin);
            // Damps movement as the drag progresses. Opening at margin 60 of 300 with delta 20
            // gives 0.8*20*0.6 + 60 = 69.6, truncated to 69. Moving up at the same margin with
            // delta -20 gives 0.2*(-20)*0.6 + 60 = 57.6, truncated to 57. The result is then
            // clamped to [0, drawerHeight].
            topMargin = (int) ((1f - progress) * delta * 0.6 + topMargin);
            topMargin = Math.max(0, Math.min(drawerHeight, topMargin));
            return topMargin;
        }

        private float progressFor(int topMargin) {
            final float range = drawerHeight;
            float progress;
            if (state == STATE_OPEN) {
                progress = topMargin / range;
            } else {
                progress = (drawerHeight - topMargin) / range;
            }
            return progress;
        }
    }
}

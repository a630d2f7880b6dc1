/*
 * A frame whose content view can be dragged downward to reveal a share panel, with a progress view
 * that works as a circular button while the frame is closed. The frame works out the fully open
 * distance, registers a layout-change listener, and exposes its child views by id. TouchHandler
 * attaches itself to the content view. It turns raw-Y motion into top-margin changes and, on
 * release, animates the margin to 0 or to drawerHeight, choosing by how far the drag has gone. The
 * progress view gets its own listener, and handleClick fires the circle-click callback on an up
 * event when a tap is being tracked.
 */
package com.melnovan.slife.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.melnovan.common.util.DisplayUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

public class HomePedometer extends FrameLayout {

    private OnCircleClickListener circleClickListener;
    int drawerHeight;

    public HomePedometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePedometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPedometer(context);
    }

    private void initPedometer(Context context) {
        Resources resources = context.getResources();
        final int homeHeight = resources.getDimensionPixelSize(R.dimen.share_home_height);
        final int actionbarHeight = resources.getDimensionPixelSize(R.dimen.actionbar_height);
        // The fully open top margin is the share panel height plus the action bar height.
        this.drawerHeight = homeHeight + actionbarHeight;

        addOnLayoutChangeListener(new PedometerLayoutListener(this));
    }

    public View getContentView() {
        return findViewById(R.id.layout_home_content);
    }

    public View getProgressView() {
        return findViewById(R.id.progress_step);
    }

    public View getShareView() {
        return findViewById(R.id.layout_home_share);
    }

    public int getDrawerHeight() {
        return drawerHeight;
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        this.circleClickListener = listener;
    }

    public static interface OnCircleClickListener {
        void onCircleClick(View view);
    }

    public static class TouchHandler implements OnTouchListener {

        static final int ANIMATION_DURATION = 200;

        static final float THRESHOLD = 0.2f;

        static int STATE_CLOSED = 0;
        static int STATE_OPEN = 1;
        static int STATE_DRAGGING = 2;

        /**
         * Holds the raw Y of the previous event. It is -1 only before the first event, because
         * onTouch stores every event's Y.
         */
        private int lastY = -1;

        /**
         * Gates handleClick: a tap is reported only while this flag is set, and handleClick clears
         * it.
         */
        boolean tracking = false;

        int state;
        boolean enabled;
        boolean dragging;
        private boolean expanded;
        private final int marginPx;

        private HomePedometer owner;
        private View contentView;
        private View shareView;
        private View progressView;
        private int drawerHeight;

        /**
         * The content, share and progress views must already exist, because this constructor
         * registers listeners on them and hides the share view at once.
         */
        public TouchHandler(HomePedometer owner) {
            this.owner = owner;

            contentView = owner.getContentView();
            contentView.setOnTouchListener(this);

            shareView = owner.getShareView();
            shareView.setVisibility(View.GONE);

            progressView = owner.getProgressView();
            progressView.setOnTouchListener(new ProgressTouchListener(this));

            drawerHeight = owner.getDrawerHeight();

            state = STATE_CLOSED;
            enabled = true;
            dragging = false;
            // Starting as true makes the setExpanded(false) call below take effect: the content
            // background is cleared and the share view is gone.
            expanded = true;// Keep same with default state which is drawn from xml

            marginPx = DisplayUtils.toPixelsRounded(SlifeApplication.getInstance(), 10);
            setExpanded(false);
        }

        boolean isTouchInside(View v, MotionEvent event) {
            return isInsideCircle(v, event.getX(), event.getY());
        }

        /**
         * Check if a point is inside a view. By default we assume the view is a circle.
         */
        private boolean isInsideCircle(View v, float x, float y) {
            // A 120x120 progress view has centre (60, 60) and radius 60, so a point 61 pixels from
            // the centre is not a hit.
            float cx = v.getWidth() / 2;
            float cy = v.getHeight() / 2;
            int radius = Math.min(v.getWidth(), v.getHeight()) / 2;

            return
                    Math.pow(x - cx, 2) + Math.pow(y - cy, 2) <=
                            radius * radius;
        }

        private void setExpanded(boolean expanded) {
            if(this.expanded != expanded) {
                this.expanded = expanded;

                // The action-bar colour backs the content only while it is pulled down; 0 removes
                // the background.
                final int bgId = expanded? R.color.bg_actionbar: 0;
                contentView.setBackgroundResource(bgId);

                shareView.setVisibility(expanded? View.VISIBLE: View.GONE);
            }
        }

        void moveTo(int margin) {
            // The expanded look switches on once the margin reaches 10dp in pixels.
            setExpanded(margin >= marginPx);

            setTopMargin(contentView, margin);
        }

        private int getTopMargin() {
            return readTopMargin(contentView);
        }

        private void setTopMargin(View view, int topMargin) {
            // The cast requires the content view to sit directly inside a FrameLayout. Setting the
            // params back requests a new layout, which moves the view.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        }

        private int readTopMargin(View view) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            return params.topMargin;
        }

        private void animateTo(int fromTopMargin, int toTopMargin) {
            ValueAnimator moveAnimator = ValueAnimator.ofInt(fromTopMargin, toTopMargin);
            moveAnimator.setInterpolator(new AccelerateInterpolator());
            moveAnimator.setDuration(ANIMATION_DURATION);

            moveAnimator.addUpdateListener(new PedometerAnimationUpdateListener(this));
            moveAnimator.addListener(new PedometerAnimationListener(this));

            moveAnimator.start();
        }

        // Only when content is on the top can scroll down to show share home panel.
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
        public boolean onTouch(View v, MotionEvent event) {
            // Starts as true so that a down event is claimed, which keeps the following moves and
            // the up event coming to this listener.
            boolean handled = true;
            int action = event.getAction();
            int y = (int) event.getRawY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (lastY != -1) {
                        // The first downward move after a down event only arms the drag; movement
                        // starts with the next one. For example: down at raw Y 500, a move to 510
                        // arms it, and a move to 530 passes a delta of 20 to onDragMove.
                        int delta = y - lastY;
                        handled = onDragMove(event, delta);
                        if(!handled) {
                            if (enabled && isClosed() && delta > 0) {
                                dragging = true;
                            }
                        }
                    } else {
                        handled = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    handled = onDragEnd(event);
                    // Runs after the drag is settled, so the closed check inside handleClick sees
                    // the state left by this release.
                    handleClick(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture settles the drag like a release but never counts as a
                    // tap.
                    handled = onDragEnd(event);
                    break;
                default:
                    handled = false;
                    break;
            }
            lastY = y;
            return handled;
        }

        public boolean onDragMove(MotionEvent event, int delta) {
            if (dragging) {
                if (delta < 0) {
                    // A delta of 0 keeps the previous direction, so the last non-zero move decides
                    // the release.
                    state = STATE_DRAGGING;
                } else if(delta > 0){
                    state = STATE_OPEN;
                }

                moveTo(computeMargin(delta));
                return true;
            }
            return dragging;
        }

        public boolean onDragEnd(MotionEvent event) {
            if (dragging) {
                // With drawerHeight 300 and the last move going down, margin 60 gives progress 0.2
                // and expands, while 50 collapses. After an upward move, progress is (300 -
                // margin)/300, so any margin of 240 or less collapses and 270 springs back open.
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

        private void handleClick(MotionEvent event) {
            if(tracking) {
                tracking = false;

                // Only a closed frame reports taps. The up point is converted to progress-view
                // coordinates from raw screen coordinates and the view's window position.
                if(isClosed()) {
                    final int[] xy = new int[2];
                    progressView.getLocationInWindow(xy);
                    float x = event.getRawX() - xy[0];
                    float y = event.getRawY() - xy[1];

                    if(owner.circleClickListener != null && isInsideCircle(progressView, x, y)) {
                        owner.circleClickListener.onCircleClick(progressView);
                    }
                }
            }
        }

        private int computeMargin(int delta) {
            int topMargin = getTopMargin();
            float progress = progressFor(topMargin);
            // Damps movement as the drag progresses. Opening at margin 150 of 300 with delta 10
            // gives 0.5*10*0.6 + 150 = 153. The result is clamped to [0, drawerHeight].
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

/*
 * Sets up a list whose header and footer are inflated from layout ids given as attributes. It
 * reports item clicks, and taps on a circular view inside the header, to one HomeClickListener. A
 * circle tap takes two steps. The touch listener on the circle view marks a pending tap when a
 * down event lands inside the circle's inscribed disc. The list's own onTouchEvent then checks the
 * next up event against the same disc and fires onCircleClick.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.melnovan.slife.AppResources;
import com.melnovan.slife.R;

public class HomeListView extends HeaderFooterListView implements View.OnTouchListener,
        AdapterView.OnItemClickListener {

    static final String TAG = HomeListView.class.getName();

    private Context context;
    private LayoutInflater inflater;

    private int headerLayoutId;
    private int footerLayoutId;
    private int circleViewId;

    private View headerView;
    private View footerView;
    private View circleView;

    private HomeClickListener homeClickListener;

    private boolean touchPending = false;

    public HomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        loadAttributes(context, attrs);

        initViews();

        this.touchPending = false;
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.HomeListView);

        headerLayoutId = ta.getResourceId(0, 0);
        // Attributes are read by their positions 0, 2 and 4 in the styleable array. Without an
        // explicit id, the circle is looked up as layout_home_head_circle inside the header.
        circleViewId = ta.getResourceId(2, R.id.layout_home_head_circle);
        footerLayoutId = ta.getResourceId(4, 0);

        ta.recycle();
    }

    private void initViews() {
        if (headerLayoutId != 0) {
            // Inflating with this list as parent but without attaching lets the header get the
            // list's layout params. Adding it with isSelectable false keeps it from being selected
            // as a list item.
            headerView = inflater.inflate(headerLayoutId, this, false);

            circleView = headerView.findViewById(circleViewId);
            if(circleView != null) {
                circleView.setOnTouchListener(this);
            }

            addHeaderView(headerView, null, false);
        }

        if(footerLayoutId != 0) {
            footerView = inflater.inflate(footerLayoutId, this, false);

            addFooterView(footerView, null, false);
        }

        this.setOnItemClickListener(this);
    }

    public View getCircleView() {
        return circleView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if(homeClickListener != null) {
            // Shifts positions down by one for the header, so the first row below the header is
            // reported as 0.
            homeClickListener.onHomeItemClick(adapterView, view, position - 1, id);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pending flag is cleared on the first up event whether or not the tap counts. The up
        // point is converted to circle-local coordinates by subtracting the circle's window
        // position from the raw screen position.
        if(touchPending && event.getAction() == MotionEvent.ACTION_UP) {
            touchPending = false;

            final int[] xy = new int[2];
            circleView.getLocationInWindow(xy);
            float x = event.getRawX() - xy[0];
            float y = event.getRawY() - xy[1];

            if(homeClickListener != null && isInsideCircle(circleView, x, y)) {
                homeClickListener.onCircleClick(circleView);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A pending tap is recorded only when a listener is set. Returning false leaves the event
        // for other handlers.
        if(homeClickListener != null && !touchPending && event.getAction() == MotionEvent.ACTION_DOWN) {
            touchPending = isTouchInside(v, event);
        }
        return false;
    }

    /**
     * Check if a point is inside a view. By default we assume the view is a circle, the point is
     * inside the view if it is in the inscribed circle.
     */
    private boolean isTouchInside(View v, MotionEvent event) {
        return isInsideCircle(v, event.getX(), event.getY());
    }

    /**
     * Check if a point is inside a view. By default we assume the view is a circle.
     */
    private boolean isInsideCircle(View v, float x, float y) {
        // Integer halving picks the centre and radius: a 100x80 view has centre (50, 40) and
        // radius 40, so a point at (50, 85) lies 45 from the centre and is outside.
        float cx = v.getWidth() / 2;
        float cy = v.getHeight() / 2;
        int radius = Math.min(v.getWidth(), v.getHeight()) / 2;

        return
            Math.pow(x - cx, 2) + Math.pow(y - cy, 2) <=
            radius * radius;
    }

    public void setOnHomeClickListener(HomeClickListener listener) {
        this.homeClickListener = listener;
    }

    public static interface HomeClickListener {

        /**
         * Click on an item in the list; the position is shifted by one for the header.
         */
        void onHomeItemClick(AdapterView<?> parent, View view, int position, long id);

        /**
         * Called when the user clicks on the circle: the down and up event are inside the circle.
         */
        boolean onCircleClick(View view);
    }
}

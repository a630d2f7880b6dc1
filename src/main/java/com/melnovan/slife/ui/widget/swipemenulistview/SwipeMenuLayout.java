/*
 * Holds one row's content view and a horizontal strip of menu buttons. The strip is built once
 * from the SwipeMenu items, each a centred text view sized to the item's width and tagged with its
 * index. Measuring gives the content the full row width, and gives the strip the summed item
 * widths at the content's height; layout puts the strip just right of the row. setOffset moves
 * both children left by the same clamped amount. A button click reports the stored position and
 * index to the list's listener and closes the row unless the listener returns true.
 */
package com.melnovan.slife.ui.widget.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the swipe list: the adapter's row view with the menu laid out just past its right
 * edge. The offset slides both to the left, so the menu comes into view.
 */
class SwipeMenuLayout extends ViewGroup implements View.OnClickListener {
    final SwipeMenuListView listView;
    final SwipeMenu menu;
    final LinearLayout menuView;
    View contentView;
    /**
     * Set by the adapter on every bind, so it follows whichever row the layout currently shows.
     */
    int position;
    private int offset;

    SwipeMenuLayout(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
        super(listView.getContext());
        this.listView = listView;
        this.menu = menu;

        Context context = getContext();
        menuView = new LinearLayout(context);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.title);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            button.setTextColor(item.titleColor);
            button.setBackgroundDrawable(item.background);
            // The tag is the item's index in the menu, read back in onClick.
            button.setTag(i);
            button.setOnClickListener(this);
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
        setContentView(contentView);
    }

    void setContentView(View view) {
        // When a recycled bind returns the same view, the child stays in place; only a different
        // view is swapped in.
        if (view != contentView) {
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = view;
            addView(view);
        }
        // Every content change closes the row, so a recycled layout never shows a menu left open
        // from another position.
        setOffset(0);
    }

    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : menu.items) {
            width += item.width;
        }
        return width;
    }

    int getOffset() {
        return offset;
    }

    /**
     * Clamped to 0 (closed) .. menu width (open).
     */
    void setOffset(int value) {
        // For example, items of 120 and 80 px give a width of 200, so 250 becomes 200 and -30
        // becomes 0. contentView must already be set, since it is translated here.
        offset = Math.max(0, Math.min(value, getMenuWidth()));
        contentView.setTranslationX(-offset);
        menuView.setTranslationX(-offset);
    }

    @Override
    public void onClick(View button) {
        SwipeMenuListView.OnMenuItemClickListener listener = listView.menuItemClickListener;
        // false closes the menu, true keeps it open.
        if (listener == null || !listener.onMenuItemClick(position, menu, (Integer) button.getTag())) {
            setOffset(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChild(contentView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        // The strip starts at the row's right edge, outside the visible area until the offset
        // moves it left.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }
}

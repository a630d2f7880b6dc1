/*
 * Wraps a ViewPager and overlays a row of page-indicator dots, centred at the bottom. The pager
 * reports its page events to this layout. The layout passes them on to the caller's PageListener
 * and checks the dot for the selected page. The dots are built only when setAdapter runs, one per
 * adapter page, so the adapter's page count at that moment fixes how many dots appear.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.melnovan.slife.AppResources;

public class DotViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private int dotBackgroundRes;
    private int dotSize;
    private int dotMargin;
    private int dotBottomMargin;

    private ViewPager viewPager;
    private RadioGroup dotGroup;

    private PageListener onPageChangeListener;
    private Context context;

    public DotViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        loadAttributes(context, attrs);

        initViewPager(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.DotViewPager);

        dotBackgroundRes = ta.getResourceId(0, 0);
        // The WRAP_CONTENT default is later used as both the width and the height of each dot, so
        // unsized dots wrap their own drawable.
        dotSize = ta.getDimensionPixelSize(1, RadioGroup.LayoutParams.WRAP_CONTENT);

        dotMargin = ta.getDimensionPixelSize(2, 0);
        // Negative margins are clamped to 0 here and for the bottom margin below.
        dotMargin = dotMargin < 0 ? 0 : dotMargin;

        dotBottomMargin = ta.getDimensionPixelSize(3, 0);
        dotBottomMargin = dotBottomMargin < 0 ? 0 : dotBottomMargin;

        ta.recycle();

    }

    private void initViewPager(Context context) {
        viewPager = new ViewPager(context);
        // Routes the pager's callbacks to this layout, which forwards them and updates the dots.
        viewPager.setOnPageChangeListener(this);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_HORIZONTAL, TRUE);
        params.addRule(CENTER_VERTICAL, TRUE);

        addView(viewPager, params);
    }

    private void buildDots(int count) {
        // With zero pages no dot group is created and dotGroup stays as it was, so setDotChecked
        // keeps skipping while it is null.
        if(count > 0 && context != null) {

            dotGroup = new RadioGroup(context);
            dotGroup.setOrientation(LinearLayout.HORIZONTAL);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_HORIZONTAL, TRUE);
            params.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            params.bottomMargin = dotBottomMargin;

            for(int i = 0; i < count; i++) {
                RadioButton radioButton = new RadioButton(context);
                // Dots are not clickable, so only page changes move the checked dot.
                radioButton.setClickable(false);

                if (dotBackgroundRes != 0) {
                    // An empty StateListDrawable hides the stock radio graphic so that the
                    // background resource alone draws the dot.
                    radioButton.setButtonDrawable(new StateListDrawable());
                    radioButton.setBackgroundResource(dotBackgroundRes);
                }

                RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(dotSize, dotSize);
                // Only dots after the first get a left margin, so three dots with an 8px margin
                // have two 8px gaps and no leading space.
                if(i > 0) {
                    radioParams.leftMargin = dotMargin;
                }

                dotGroup.addView(radioButton, radioParams);
            }

            addView(dotGroup, params);

            // The first page starts selected. Inside a RadioGroup, checking one button unchecks
            // the one checked before it.
            setDotChecked(0, true);
        }
    }

    private void setDotChecked(int position, boolean checked) {
        if(dotGroup != null) {
            ((RadioButton) dotGroup.getChildAt(position)).setChecked(checked);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);

        // The adapter's count is read once, after it is attached to the pager, to size the dot
        // row.
        buildDots(adapter.getCount());
    }

    public void setOnPageChangeListener(PageListener l) {
        onPageChangeListener = l;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        if(onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(i, v, i2);
        }
    }

    @Override
    public void onPageSelected(int i) {
        if(onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(i);
        }

        // The listener runs before the matching dot is checked.
        setDotChecked(i, true);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if(onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(i);
        }
    }

    public static interface PageListener extends ViewPager.OnPageChangeListener {

    }
}

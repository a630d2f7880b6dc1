/*
 * Feeds a ViewPager one page per layout resource; each page view is inflated when the pager
 * instantiates its position and removed when the pager destroys it.
 */
package com.melnovan.slife.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page per layout, inflated when the pager asks for it.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private int[] layouts;

    public GuidePagerAdapter(Context context, int[] layouts) {
        this.inflater = LayoutInflater.from(context);
        this.layouts = layouts;
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so the page is added explicitly and the view itself can be
        // returned as the key object that isViewFromObject compares.
        View page = inflater.inflate(layouts[position], container, false);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Adapts a CustomScrollView into a birth-year ruler for AbstractRuler: setUp finds the scroll
 * track and marker image, and createItems registers one 108 by 600 dp ruler image spanning the
 * years 1920 to 2020 under key 1. The track reports scroll ratios that go to updatePosition, and
 * drawPosition scrolls the track to a ratio.
 */
package com.melnovan.slife.ui.fragment.profile2;

import android.view.View;
import android.widget.ImageView;

import com.melnovan.common.util.DisplayUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.ui.fragment.profile.AbstractRuler;
import com.melnovan.slife.ui.widget.CustomScrollView;

import java.util.Map;

/**
 * Vertical birth-year ruler with a single item (key 1).
 */
public class AgeRulerView extends AbstractRuler<CustomScrollView, Integer>
        implements CustomScrollView.VerticalScrollListener {

    public AgeRulerView(View view) {
        super(view);
    }

    @Override
    protected void setUp(View view) {
        track = (CustomScrollView) view.findViewById(R.id.scroll_ruler_age);
        track.setOnScrollListener(this);
        thumb = (ImageView) view.findViewById(R.id.img_ruler_age);
    }

    @Override
    protected void createItems(Map<Integer, RulerItem> items) {
        RulerItem years = new RulerItem(R.drawable.ruler_age_108x600dp,
                DisplayUtils.toPixelsRounded(context, 108), DisplayUtils.toPixelsRounded(context, 600), 0, 0, 0, 0);
        years.setRange(1920f, 2020f);
        items.put(1, years);
    }

    public void setValue(int year) {
        // Uses key 1, the only item createItems registers.
        scrollToIndex(1, year);
    }

    @Override
    protected void drawPosition(float translationPct) {
        track.setScrollRatio(translationPct);
    }

    @Override
    protected Integer valueAt(float position) {
        // Rounds through the selected item's range, so the value is a whole year.
        return selected.roundValue(position);
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onScrollRatio(float ratio) {
        updatePosition(ratio);
    }
}

/*
 * Drives a vertical height ruler from a scroll view: scrolling reports a ratio through
 * onScrollRatio, which hands it to the base class's updatePosition, and valueAt turns a position
 * into a height by interpolating the selected item's range. Two items are registered under keys 1
 * and 2, and both span the same 1.0 to 2.2 m of height. drawPosition works the other way, setting
 * the scroll view from a ratio.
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
 * Vertical height ruler: metres on the metric item (key 1), decimal feet on the imperial item
 * (key 2), over the same span of heights.
 */
public class HeightRulerView extends AbstractRuler<CustomScrollView, Float>
        implements CustomScrollView.VerticalScrollListener {

    public HeightRulerView(View view) {
        super(view);
    }

    @Override
    protected void setUp(View view) {
        track = (CustomScrollView) view.findViewById(R.id.scroll_ruler_height);
        track.setOnScrollListener(this);
        thumb = (ImageView) view.findViewById(R.id.img_ruler_height);
    }

    @Override
    protected void createItems(Map<Integer, RulerItem> items) {
        // The sizes match the dp values in the drawable's name, converted to whole pixels for the
        // screen density.
        RulerItem metric = new RulerItem(R.drawable.ruler_height_metric_108x1200dp,
                DisplayUtils.toPixelsRounded(context, 108), DisplayUtils.toPixelsRounded(context, 1200), 0, 0, 0, 0);
        metric.setRange(1.0f, 2.2f);
        items.put(1, metric);

        RulerItem imperial = new RulerItem(R.drawable.ruler_height_imperial_108x718dp,
                DisplayUtils.toPixelsRounded(context, 108), DisplayUtils.toPixelsRounded(context, 718), 0, 0, 0, 0);
        // Dividing by 0.3048 m per foot turns the metric bounds into feet: 1.0 / 0.3048 ≈ 3.281
        // and 2.2 / 0.3048 ≈ 7.218.
        imperial.setRange(1.0f / 0.3048f, 2.2f / 0.3048f);
        items.put(2, imperial);
    }

    @Override
    protected void drawPosition(float translationPct) {
        track.setScrollRatio(translationPct);
    }

    @Override
    protected Float valueAt(float position) {
        // The height comes from whichever item is currently selected, so it is in metres or in
        // feet depending on that item.
        return selected.interpolate(position);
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

/*
 * Turns the scroll position of a horizontal ruler track into a whole-number weight, using either a
 * metric range (30–200) or an imperial range (60–450). setUp makes this holder the track's scroll
 * listener, and every scroll ratio goes to the inherited updatePosition. createItems stores both
 * ranges, makes metric active and shows the metric image. Because it uses the image views, setUp
 * must have run first. applyItem switches the active range, swaps the images, scrolls the track to
 * the ratio and updates the value.
 */
package com.melnovan.slife.ui.fragment.profile2;

import android.view.View;
import android.widget.ImageView;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.fragment.profile.AbstractRuler;
import com.melnovan.slife.ui.widget.CustomHorizontalScrollView;

import java.util.Map;

public class WeightRulerHolder
        extends AbstractRuler
        implements CustomHorizontalScrollView.HorizontalScrollListener {

    protected ImageView metricImage;
    protected ImageView imperialLeftImage;
    protected ImageView imperialRightImage;

    @Override
    protected Object valueAt(float ratio) {
        return ratioToValue(ratio);
    }

    public WeightRulerHolder(View root) {
        super(root);
    }

    @Override
    protected void setUp(View root) {
        // track is a base-class field. drawPosition and this line cast it, so it must be a
        // CustomHorizontalScrollView.
        track = (CustomHorizontalScrollView) root.findViewById(R.id.scroll_ruler_weight);
        ((CustomHorizontalScrollView) track).setOnScrollListener(this);

        metricImage = (ImageView) root.findViewById(R.id.img_ruler_weight_metric);
        imperialLeftImage = (ImageView) root.findViewById(R.id.img_ruler_weight_imperial_left);
        imperialRightImage = (ImageView) root.findViewById(R.id.img_ruler_weight_imperial_right);
    }

    // Key 1: metric range, key 2: imperial range.
    @Override
    protected void createItems(Map result) {
        // The map keys are the ones applyItem later compares against, to decide between metric and
        // imperial.
        RulerItem rangeMetric = new RulerItem();
        rangeMetric.setRange(30.0F, 200.0F);
        result.put(1, rangeMetric);

        RulerItem rangeImperial = new RulerItem();
        rangeImperial.setRange(60.0F, 450.0F);
        result.put(2, rangeImperial);

        // Metric is the active range until applyItem picks another.
        selected = rangeMetric;

        updateUnitImages(true);
    }

    private void updateUnitImages(boolean metric) {
        if (metric) {
            metricImage.setVisibility(View.VISIBLE);
            imperialLeftImage.setVisibility(View.GONE);
            imperialRightImage.setVisibility(View.GONE);
        } else {
            metricImage.setVisibility(View.GONE);
            imperialLeftImage.setVisibility(View.VISIBLE);
            imperialRightImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyItem(RulerItem item, float ratio) {
        // A null item is ignored and leaves the range, images and position unchanged.
        if (item != null) {
            selected = item;
            // This compares object identity with the range stored under key 1. Any other item,
            // such as the key 2 range, shows the two imperial images.
            updateUnitImages(item == items.get(1));
            // Moves the track to the ratio before the value is recomputed from that same ratio.
            drawPosition(ratio);
            updateValue(ratio, true);
        }
    }

    @Override
    protected void drawPosition(float ratio) {
        ((CustomHorizontalScrollView) track).setScrollRatio(ratio);
    }

    protected Integer ratioToValue(float ratio) {
        // Rounds with whichever range is active at the time.
        return selected.roundValue(ratio);
    }

    /**
     * Only ratio changes matter here, so the start and end notifications are ignored.
     */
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

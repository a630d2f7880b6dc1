/*
 * Holds a pedometer conclusion panel with step count, calories, a percent badge and four
 * description items, filled through chainable setters. On bind it uses the panel found by id or
 * inflates it from its ViewStub, caching the text views and the description group. Description
 * items are bound on demand by wrapping each in a new DescViewHolder together with an icon
 * drawable.
 */
package com.melnovan.slife.ui.summary;

import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.share.DisplayUtil;
import com.melnovan.slife.share.FormattedValue;
import com.melnovan.slife.ui.holder.DescViewHolder;

public class PedometerConclusionHolder extends BaseHolder<View> {

    private TextView stepValue;
    private TextView calorieValue;
    private TextView percentText;
    private View descLayout;

    public PedometerConclusionHolder() {}

    public PedometerConclusionHolder(View view) {
        super(view);
    }

    public PedometerConclusionHolder setView(View view) {
        super.bindView(view);
        return this;
    }

    @Override
    protected void onBindViews(View view) {
        // If the panel is not in the tree, the stub is inflated and the view it returns becomes
        // the panel; this.view is already set by bindView at this point.
        View conclusionLayout = view.findViewById(R.id.layout_conclusion_pedo);
        if (conclusionLayout == null) {
            ViewStub stub = (ViewStub) this.view.findViewById(R.id.stub_layout_conclusion_pedo);
            conclusionLayout = stub.inflate();
        }

        stepValue = (TextView) conclusionLayout.findViewById(R.id.text_step_value);
        calorieValue = (TextView) conclusionLayout.findViewById(R.id.text_calorie_value);
        percentText = (TextView) conclusionLayout.findViewById(R.id.text_percent);
        descLayout = conclusionLayout.findViewById(R.id.layout_desc);
    }

    public PedometerConclusionHolder setPercentBackground(int resId) {
        percentText.setBackgroundResource(resId);
        return this;
    }

    public PedometerConclusionHolder setStepValue(int v) {
        stepValue.setText(String.valueOf(v));
        return this;
    }

    /**
     * Only the formatted number is shown; the unit is not used.
     */
    public PedometerConclusionHolder setCalorieValue(double v) {
        FormattedValue value = DisplayUtil.formatCalories(v);
        calorieValue.setText(value.getValue());
        return this;
    }

    /**
     * Both left items are fed the same distance, one bound as runway and one as marathon.
     */
    public PedometerConclusionHolder setLeftDescriptions(double distance) {
        DescViewHolder holder = findDescItem(R.id.desc_left_a);
        holder.bindRunway(distance, R.drawable.trend_description_steps_loops_30x20dp);
        holder = findDescItem(R.id.desc_left_b);
        holder.bindMarathon(distance, R.drawable.trend_description_steps_shoe_30x20dp);
        return this;
    }

    /**
     * The same calorie total feeds both right items, one bound as meat and one as ice cream, each
     * with its own icon.
     */
    public PedometerConclusionHolder setRightDescriptions(double calories) {
        DescViewHolder holder = findDescItem(R.id.desc_right_a);
        holder.bindMeat(calories, R.drawable.trend_description_calories_meat_30x20dp);
        holder = findDescItem(R.id.desc_right_b);
        holder.bindIceCream(calories, R.drawable.trend_description_calories_icecream_30x20dp);
        return this;
    }

    /**
     * Each call wraps the item in a new holder, and the lookup is limited to the description
     * group.
     */
    private DescViewHolder findDescItem(int viewId) {
        View item = descLayout.findViewById(viewId);
        return new DescViewHolder(item);
    }

    /**
     * A ratio of 1.0 or more picks the over background; the text is the ratio times 100 with no
     * decimals, so 0.42 shows 42 and 1.05 shows 105, with the number large and the sign small.
     */
    public PedometerConclusionHolder setPercent(float v) {
        int resId = v >= 1.0f ?
                R.drawable.bg_summary_percent_over : R.drawable.bg_summary_percent;
        String value = String.format("%.0f", v * 100);
        return this.setPercentBackground(resId)
                .setPercentText(Html.fromHtml("<big>" + value + "</big><small>%<small>"));
    }

    public PedometerConclusionHolder setPercentText(CharSequence text) {
        percentText.setText(text);
        return this;
    }

}

/*
 * Holds the text views of a summary conclusion panel and fills them through chainable setters that
 * each return this. On bind it uses the panel already in the root view or inflates it from a
 * ViewStub, then caches every value, unit and percent view. Numbers become text through
 * DisplayUtil, which gives a value and a unit for time and distance.
 */
package com.melnovan.slife.ui.summary;

import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.share.DisplayUtil;
import com.melnovan.slife.share.FormattedValue;

public class ConclusionHolder extends BaseHolder<View> {

    private TextView stepValue;
    private TextView calorieValue;
    private TextView totalActiveValue;
    private TextView totalDistanceValue;
    private TextView longestActiveTimeValue;
    private TextView longestActiveDistanceValue;
    private TextView totalActiveUnit;
    private TextView totalDistanceUnit;
    private TextView longestActiveTimeUnit;
    private TextView longestActiveDistanceUnit;
    private TextView percentText;

    public ConclusionHolder() {}

    public ConclusionHolder(View view) {
        super(view);
    }

    public ConclusionHolder setView(View view) {
        super.bindView(view);
        return this;
    }

    @Override
    protected void onBindViews(View view) {
        // When no view has this id, the ViewStub is inflated and the view it returns serves as the
        // panel; this.view equals view here because bindView sets it before calling this hook.
        View conclusionLayout = view.findViewById(R.id.layout_conclusion);
        if (conclusionLayout == null) {
            ViewStub stub = (ViewStub) this.view.findViewById(R.id.stub_layout_conclusion);
            conclusionLayout = stub.inflate();
        }

        stepValue = (TextView) conclusionLayout.findViewById(R.id.text_step_value);
        calorieValue = (TextView) conclusionLayout.findViewById(R.id.text_calorie_value);
        totalActiveValue = (TextView) conclusionLayout.findViewById(R.id.text_total_active_value);
        totalDistanceValue = (TextView) conclusionLayout.findViewById(R.id.text_total_distance_value);
        longestActiveTimeValue = (TextView) conclusionLayout.findViewById(R.id.text_longest_active_time_value);
        longestActiveDistanceValue = (TextView) conclusionLayout.findViewById(R.id.text_longest_active_distance_value);
        totalActiveUnit = (TextView) conclusionLayout.findViewById(R.id.text_total_active_unit);
        totalDistanceUnit = (TextView) conclusionLayout.findViewById(R.id.text_total_distance_unit);
        longestActiveTimeUnit = (TextView) conclusionLayout.findViewById(R.id.text_longest_active_time_unit);
        longestActiveDistanceUnit = (TextView) conclusionLayout.findViewById(R.id.text_longest_active_distance_unit);
        percentText = (TextView) conclusionLayout.findViewById(R.id.text_percent);
    }

    /**
     * setPercent uses this to switch between the normal and the over background.
     */
    public ConclusionHolder setPercentBackground(int resId) {
        percentText.setBackgroundResource(resId);
        return this;
    }

    public ConclusionHolder setStepValue(int v) {
        stepValue.setText(String.valueOf(v));
        return this;
    }

    /**
     * Only the formatted number is shown; the unit from DisplayUtil is not used here.
     */
    public ConclusionHolder setCalorieValue(double v) {
        FormattedValue value = DisplayUtil.formatCalories(v);
        calorieValue.setText(value.getValue());
        return this;
    }

    public ConclusionHolder setActiveTime(long v) {
        // The long is cast to int and then divided by 1000, turning milliseconds into whole
        // seconds, so 90500 becomes 90.
        FormattedValue value = DisplayUtil.formatSeconds((int) v / 1000);
        totalActiveValue.setText(value.getValue());
        totalActiveUnit.setText(value.getUnit());
        return this;
    }

    public ConclusionHolder setDistance(double v) {
        FormattedValue value = DisplayUtil.formatDistance(v);
        totalDistanceValue.setText(value.getValue());
        totalDistanceUnit.setText(value.getUnit());
        return this;
    }

    public ConclusionHolder setLongestActiveTime(long v) {
        // Same milliseconds-to-seconds step as setActiveTime before formatting.
        FormattedValue value = DisplayUtil.formatSeconds((int) v / 1000);
        longestActiveTimeValue.setText(value.getValue());
        longestActiveTimeUnit.setText(value.getUnit());
        return this;
    }

    public ConclusionHolder setLongestActiveDistance(double v) {
        FormattedValue value = DisplayUtil.formatDistance(v);
        longestActiveDistanceValue.setText(value.getValue());
        longestActiveDistanceUnit.setText(value.getUnit());
        return this;
    }

    public ConclusionHolder setPercent(float v) {
        // Ratios of 1.0 or more pick the over background, while 0.999 still gets the normal one.
        int resId = v >= 1.0f ?
                R.drawable.bg_summary_percent_over : R.drawable.bg_summary_percent;
        // The ratio becomes a whole-number percent with %.0f, so 0.756 shows as 76 and 1.2 as 120;
        // Html.fromHtml renders the number large and the percent sign small.
        String value = String.format("%.0f", v * 100);
        return this.setPercentBackground(resId)
                .setPercentText(Html.fromHtml("<big>" + value + "</big><small>%<small>"));
    }

    public ConclusionHolder setPercentText(CharSequence text) {
        percentText.setText(text);
        return this;
    }

}

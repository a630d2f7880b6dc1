/*
 * Fills a stats panel of three texts, a label word, a value and a unit, for one of four measures.
 * DisplayUtil splits calories, distance and time into value and unit text. Steps are shown as the
 * plain integer with the STEP string as unit.
 */
package com.melnovan.slife.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.share.DisplayUtil;
import com.melnovan.slife.share.FormattedValue;

/**
 * 状态面板
 *
 */
public class StatsViewHolder {

    private TextView wordText;
    private TextView valueText;
    private TextView unitText;

    public StatsViewHolder(View view) {
        wordText = (TextView) view.findViewById(R.id.text_word);
        valueText = (TextView) view.findViewById(R.id.text_value);
        unitText = (TextView) view.findViewById(R.id.text_unit);
    }

    //-------------------------------------------
    // inflating
    //-------------------------------------------
    public void bindCalories(double calories) {
        FormattedValue formatted = DisplayUtil.formatCalories(calories);
        wordText.setText(R.string.BURNED);
        valueText.setText(formatted.getValue());
        unitText.setText(formatted.getUnit());
    }

    /**
     * Steps bypass DisplayUtil, so 12345 is shown exactly as 12345, with no grouping or scaling.
     */
    public void bindSteps(int steps) {
        wordText.setText(R.string.WALK);
        valueText.setText(String.valueOf(steps));
        unitText.setText(R.string.STEP);
    }

    public void bindDistance(double distance) {
        FormattedValue formatted = DisplayUtil.formatDistance(distance);
        wordText.setText(R.string.DISTANCE);
        valueText.setText(formatted.getValue());
        unitText.setText(formatted.getUnit());
    }

    /**
     * Takes whole seconds; how they are split into value and unit is left to
     * DisplayUtil.formatSeconds.
     */
    public void bindTime(int seconds) {
        FormattedValue formatted = DisplayUtil.formatSeconds(seconds);
        wordText.setText(R.string.TIME);
        valueText.setText(formatted.getValue());
        unitText.setText(formatted.getUnit());
    }
}

/*
 * Fills a description row of three parts, an icon, a value text and an info text. It divides a
 * distance or a calorie amount by a fixed divisor for each kind and formats the result to one
 * decimal. Each distance kind has two overloads, where the shorter one passes a default info
 * string to the longer one. The calorie kinds take only the icon and set their own info string.
 */
package com.melnovan.slife.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovan.slife.R;

/**
 * 数据说明描述
 */
public class DescViewHolder {

    private ImageView iconView;
    private TextView valueText;
    private TextView infoText;

    public DescViewHolder(View view) {
        iconView = (ImageView) view.findViewById(R.id.desc_icon);
        valueText = (TextView) view.findViewById(R.id.desc_value);
        infoText = (TextView) view.findViewById(R.id.desc_info);
    }

    /**
     * Changes only the info text's layout height, in pixels; the icon and value keep their own
     * sizes.
     */
    public void setHeight(int height) {
        ViewGroup.LayoutParams params = infoText.getLayoutParams();
        params.height = height;
        infoText.setLayoutParams(params);
    }

    //-------------------------------------------
    // inflating
    //-------------------------------------------
    public void bindRunway(double distance, int defaultIcon) {
        bindRunway(distance, defaultIcon, R.string.DESC_RUNWAY);
    }

    public void bindRunway(double distance, int icon, int infoResId) {
        iconView.setImageResource(icon);
        // Distance 1000 gives 1000 / 400 = 2.5, shown as 2.5 followed by the UNIT_QUAN string;
        // String.format uses the default locale, so the decimal mark may differ.
        valueText.setText(String.format("%.1f%s", distance / 400.00, valueText.getContext().getString(R.string.UNIT_QUAN)));
        infoText.setText(infoResId);
    }

    public void bindMountain(double distance, int defaultIcon) {
        bindMountain(distance, defaultIcon, R.string.DESC_MOUNT);
    }

    public void bindMountain(double distance, int icon, int infoResId) {
        iconView.setImageResource(icon);
        // The doubled percent sign prints a literal %, so a distance equal to the divisor shows
        // 100.0%.
        valueText.setText(String.format("%.1f%%", (distance * 100.00) / 8844.43f));
        infoText.setText(infoResId);
    }

    public void bindMarathon(double distance, int defaultIcon) {
        bindMarathon(distance, defaultIcon, R.string.DESC_MARATHON);
    }

    public void bindMarathon(double distance, int icon, int infoResId) {
        iconView.setImageResource(icon);
        // Distance 21097.5 gives 2109750 / 42195 = 50.0%.
        valueText.setText(String.format("%.1f%%", (distance * 100.00) / 42195.00));
        infoText.setText(infoResId);
    }

    public void bindMeat(double calories, int defaultIcon) {
        iconView.setImageResource(defaultIcon);
        // The raw calories divided by 807, shown to one decimal, with no unit appended.
        valueText.setText(String.format("%.1f", calories / 807.00));
        infoText.setText(R.string.DESC_MEAT);
    }

    public void bindIceCream(double calories, int defaultIcon) {
        iconView.setImageResource(defaultIcon);
        // 560 calories gives 560 / 280 = 2.0, and no unit is added.
        valueText.setText(String.format("%.1f", calories / 280.00));
        infoText.setText(R.string.DESC_ICE_CREAM);
    }

    public void bindChocolate(double calories, int defaultIcon) {
        iconView.setImageResource(defaultIcon);
        valueText.setText(String.format("%.1f", calories / 1172.00));
        infoText.setText(R.string.DESC_CHOCOLATE);
    }
}

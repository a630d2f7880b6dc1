/*
 * Wraps the three value/unit rows for weight, height and age, keyed in a map by the TYPE_
 * constants. Callers set each row's value text and switch units between metric and imperial. setUp
 * builds one MetricItem per row sub-layout and gives height and age fixed unit text. The weight
 * unit is set only when setUseMetric or setItemMetric runs. setValue and setItemMetric ignore
 * types they don't know, while setUseMetric reads the weight and height rows without any check.
 */
package com.melnovan.slife.ui.fragment.profile2;

import android.view.View;
import android.widget.TextView;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.fragment.profile.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

public class MetricsHolder extends ViewWrapper {

    static final String TAG = MetricsHolder.class.getName();

    public static final int TYPE_WEIGHT = 1;
    public static final int TYPE_HEIGHT = 2;
    public static final int TYPE_AGE    = 3;

    /**
     * Filled once in setUp. A lookup with an int that isn't a TYPE_ constant returns null.
     */
    private Map<Integer, MetricItem> metricItems;

    public MetricsHolder(View root) {
        super(root);
    }

    @Override
    protected void setUp(View root) {
        MetricItem weightItem = new MetricItem(root.findViewById(R.id.layout_value_weight));
        MetricItem heightItem = new MetricItem(root.findViewById(R.id.layout_value_height));
        MetricItem ageItem = new MetricItem(root.findViewById(R.id.layout_value_age));

        // Height shows "m" in metric. In imperial this unit is hidden rather than replaced. The
        // age unit comes from a string resource.
        heightItem.setUnit("m");
        ageItem.setUnitRes(R.string.BIRTH_YEAR);

        metricItems = new HashMap<>();
        metricItems.put(TYPE_WEIGHT, weightItem);
        metricItems.put(TYPE_HEIGHT, heightItem);
        metricItems.put(TYPE_AGE, ageItem);
    }

    @Override
    public View getView() {
        // Always returns null. Callers reach row views through getItemView.
        return null;
    }

    private MetricItem getItem(int type) {
        return metricItems.get(type);
    }

    /**
     * Returns null for an unknown type.
     */
    public View getItemView(int type) {
        MetricItem item = getItem(type);
        return item != null ? item.getRoot() : null;
    }

    public void setValue(int type, CharSequence value) {
        MetricItem item = getItem(type);
        if (item != null) {
            item.setValue(value);
        }
    }

    public void setWeight(CharSequence val) {
        setValue(TYPE_WEIGHT, val);
    }

    public void setHeight(CharSequence val) {
        setValue(TYPE_HEIGHT, val);
    }

    public void setAge(CharSequence val) {
        setValue(TYPE_AGE, val);
    }

    /**
     * Example: false sets the weight unit to "lbs" and hides the height unit; true sets "kg" and
     * shows the height unit again.
     */
    public void setUseMetric(boolean metric) {
        getItem(TYPE_WEIGHT).setUnit(metric ? "kg" : "lbs");
        setVisible(getItem(TYPE_HEIGHT).getUnitText(), metric);
    }

    /**
     * Only weight and height react. Age is found but has no case, and unknown types give a null
     * item, so both leave the views unchanged.
     */
    public void setItemMetric(int type, boolean metric) {
        MetricItem item = getItem(type);
        if (item != null) {
            switch (type) {
                case TYPE_WEIGHT:
                    item.setUnit(metric ? "kg" : "lbs");
                    break;
                case TYPE_HEIGHT:
                    setVisible(item.getUnitText(), metric);
                    break;
            }
        }
    }

    private void setVisible(View view, boolean show) {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Each row layout must contain both text_value and text_unit, because they are looked up
     * inside each row root.
     */
    static class MetricItem {
        private View root;
        private TextView valueText;
        private TextView unitText;

        public MetricItem(View root) {
            this.root = root;
            this.valueText = (TextView) root.findViewById(R.id.text_value);
            this.unitText = (TextView) root.findViewById(R.id.text_unit);
        }

        public View getRoot() {
            return root;
        }

        public TextView getValueText() {
            return valueText;
        }

        public TextView getUnitText() {
            return unitText;
        }

        public void setValue(CharSequence value) {
            valueText.setText(value);
        }

        public void setUnit(CharSequence unit) {
            unitText.setText(unit);
        }

        /**
         * unitRes is a string resource id, which the TextView resolves.
         */
        public void setUnitRes(int unitRes) {
            unitText.setText(unitRes);
        }
    }
}

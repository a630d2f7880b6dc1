/*
 * Ties an Android widget to a typed value. Each subclass keeps the value in a field, pushes it to
 * the widget and passes every change through notifyValue, first to an optional ValueListener and
 * then to an optional ValueBinder. SwitchControl maps a Switch to a Boolean. SeekBarControl maps a
 * SeekBar to an integer between min and max by shifting it onto the bar's zero-based scale.
 */
package com.melnovan.slife.ui.holder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;

import com.melnovan.slife.R;

/**
 * Value control
 */
public abstract class ValueControl<V extends View, Value> {

    protected V view;
    protected ValueListener<Value> listener;
    protected ValueBinder<Value> binder;

    public ValueControl(V view) {
        this(view, null);
    }

    public ValueControl(V view, ValueListener<Value> listener) {
        this.view = view;
        this.setListener(listener);
    }

    public V getView() {
        return view;
    }

    /**
     * set {@link com.melnovan.slife.ui.holder.ValueControl.ValueBinder}
     * @param binder the binder
     */
    public void setBinder(ValueBinder<Value> binder) {
        this.binder = binder;
    }

    /**
     * set {@link com.melnovan.slife.ui.holder.ValueListener listener}
     * @param listener the listener
     */
    public void setListener(ValueListener<Value> listener) {
        this.listener = listener;
    }

    /**
     * The listener runs before the binder, and a null one is skipped.
     */
    protected void notifyValue(Value value) {
        if (listener != null) {
            listener.onValueChanged(value);
        }

        if (binder != null) {
            binder.bind(view, value);
        }
    }

    protected String getString(int resId, Object... args) {
        return view.getContext().getString(resId, args);
    }

    //
    // Switch value control
    //
    public static class SwitchControl extends ValueControl<Switch, Boolean> implements Switch.OnCheckedChangeListener {

        private boolean checked;

        public SwitchControl(Switch swch, boolean checked) {
            this(swch, checked, null);
        }

        /**
         * super has already stored the listener, so the final setChecked reports the initial state
         * to it; no binder can be set yet.
         */
        public SwitchControl(Switch swch, boolean checked, ValueListener<Boolean> listener) {
            super(swch, listener);
            swch.setTextOn(getString(R.string.ON));
            swch.setTextOff(getString(R.string.OFF));
            swch.setOnCheckedChangeListener(this);
            this.setChecked(checked);
        }

        public SwitchControl(View view, int swchResId, boolean checked, ValueListener<Boolean> listener) {
            this((Switch) view.findViewById(swchResId), checked, listener);
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * When the user toggles the switch, onCheckedChanged calls this with the state the Switch
         * already holds, so view.setChecked changes nothing and the value is reported once.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
            this.view.setChecked(checked);
            notifyValue(checked);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setChecked(isChecked);
        }
    }

    //
    // SeekBar control
    public static class SeekBarControl extends ValueControl<SeekBar, Integer> implements SeekBar.OnSeekBarChangeListener {

        private int min;
        private int max;
        private int progress;

        public SeekBarControl(SeekBar sb, int min, int max) {
            this(sb, min, max, null);
        }

        public SeekBarControl(SeekBar sb, int min, int max, ValueListener<Integer> listener) {
            super(sb, listener);
            sb.setOnSeekBarChangeListener(this);
            this.setRange(min, max);
        }

        public SeekBarControl(View view, int sbResId, int min, int max, ValueListener<Integer> listener) {
            this((SeekBar) view.findViewById(sbResId), min, max, listener);
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * Rejects min > max before changing anything, then clamps the current progress into the
         * new range. A new control starts at progress 0, so a range of 10 to 50 moves it to 10,
         * sets the bar to 0 and notifies 10. A range of 0 to 100 leaves it at 0 and sends no
         * notification.
         */
        public void setRange(int min, int max) {
            if (min > max) {
                throw new IllegalArgumentException("min > max");
            }

            this.min = min;
            this.max = max;

            // real max value for seekbar
            this.view.setMax(max - min);
            setProgress(progress);
            // the bar's offset follows the new min even when the value stays
            this.view.setProgress(this.progress - min);
        }

        /**
         * Clamps into min..max and acts only on a real change, so a repeated value is not reported
         * again. The bar's callback for this programmatic setProgress arrives with fromUser false
         * and is ignored, which stops the two from calling each other in a loop.
         */
        public void setProgress(int progress) {
            if (progress < min) progress = min;
            if (progress > max) progress = max;
            if (progress != this.progress) {
                this.progress = progress;

                // real progress for seekbar
                this.view.setProgress(progress - min);
                notifyValue(progress);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are handled: the bar offset is turned back into the value, so offset
            // 15 with min 10 gives 25.
            if (fromUser) {
                setProgress(min + progress);
            }
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {}
        @Override public void onStopTrackingTouch(SeekBar seekBar) { }
    }

    //
    // Binds a value to a view
    //
    public interface ValueBinder<Value> {
        void bind(View view, Value value);
    }
}

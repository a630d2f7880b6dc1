/*
 * Receives value changes; the text listeners show each new value in a TextView by formatting a
 * string resource that serves as a template. IntTextListener passes the number as the template
 * argument. BoolTextListener first looks up the ON or OFF string and passes that text instead.
 */
package com.melnovan.slife.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.melnovan.slife.R;

public interface ValueListener<V> {

    /**
     * 值改变时通知监听者
     * @param value
     */
    void onValueChanged(V value);

    //
    // Text value listener
    //
    abstract class TextListener<V> implements ValueListener<V> {

        protected TextView textView;
        protected int resId;

        public TextListener(TextView view, int tplResId) {
            this.textView = view;
            this.resId = tplResId;
        }

        /**
         * Finds the TextView by id inside the given view, so the template can target a child of a
         * larger layout.
         */
        public TextListener(View view, int viewResId, int tplResId) {
            this((TextView) view.findViewById(viewResId), tplResId);
        }

        protected String getString(int resId, Object... value) {
            return textView.getContext().getString(resId, value);
        }

        protected void setText(int resId, Object... value) {
            textView.setText(getString(resId, value));
        }
    }

    //
    // Int value listener
    //
    class IntTextListener extends TextListener<Integer> {

        public IntTextListener(TextView view, int tplResId) {
            super(view, tplResId);
        }

        public IntTextListener(View view, int viewResId, int tplResId) {
            super(view, viewResId, tplResId);
        }

        @Override
        public void onValueChanged(Integer value) {
            setText(resId, value);
        }
    }

    //
    // Boolean value listener
    //
    class BoolTextListener extends TextListener<Boolean> {

        public BoolTextListener(TextView view, int tplResId) {
            super(view, tplResId);
        }

        public BoolTextListener(View view, int viewResId, int tplResId) {
            super(view, viewResId, tplResId);
        }

        @Override
        public void onValueChanged(Boolean value) {
            // The ON or OFF string is resolved first and then put into the template, so a template
            // with one %s shows that word.
            setText(resId, getString(value ? R.string.ON : R.string.OFF));
        }
    }



}

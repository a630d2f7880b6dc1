/*
 * Turns taps on the two unit labels into an integer flag for a UnitListener: 1 for metric and 2
 * for imperial, the same keys HeightRulerView uses for its ruler items. setClickable blocks or
 * frees both labels together, and taps made while no listener is set are ignored.
 */
package com.melnovan.slife.ui.fragment.profile2;

import android.view.View;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.fragment.profile.ViewWrapper;

/**
 * Slide-down unit panel: reports 1 for metric and 2 for imperial, the ruler item keys.
 */
public class UnitToggleView extends ViewWrapper implements View.OnClickListener {

    private View metricView;
    private View imperialView;
    private UnitListener listener;

    public UnitToggleView(View view) {
        super(view);
    }

    @Override
    protected void setUp(View view) {
        metricView = view.findViewById(R.id.text_metric);
        imperialView = view.findViewById(R.id.text_imperial);
        metricView.setOnClickListener(this);
        imperialView.setOnClickListener(this);
    }

    public void setListener(UnitListener listener) {
        this.listener = listener;
    }

    public void setClickable(boolean clickable) {
        metricView.setClickable(clickable);
        imperialView.setClickable(clickable);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only the two labels have this click listener, so any view other than metricView is
            // the imperial label and reports 2.
            listener.onUnitSelected(v == metricView ? 1 : 2);
        }
    }

    public interface UnitListener {
        void onUnitSelected(int flag);
    }
}

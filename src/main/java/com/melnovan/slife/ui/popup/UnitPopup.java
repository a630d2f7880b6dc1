/*
 * A popup with a close button and metric and imperial choices, built in the constructor from
 * popwin_unit at a height of 157. A unit-button click only reports the UnitConstants value to the
 * listener. It neither changes the highlighting nor dismisses. The caller sets the highlight with
 * selectUnit and can turn choices off with setUnitEnabled. Only the close button dismisses the
 * popup.
 */
package com.melnovan.slife.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.melnovan.slife.R;

public class UnitPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageButton closeButton;
    private Button metricButton;
    private Button imperialButton;
    private UnitSelectListener listener;

    public UnitPopup(Context context, UnitSelectListener listener) {
        super(context);

        this.listener = listener;
        // initViews runs inside buildPopup, so the buttons exist once the constructor returns.
        this.buildPopup(R.layout.popwin_unit, 157);
    }

    @Override
    protected void initViews(View root) {
        closeButton = (ImageButton) root.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new UnitCloseListener(this));

        metricButton = (Button) root.findViewById(R.id.btn_metric);
        imperialButton = (Button) root.findViewById(R.id.btn_imperial);
        metricButton.setOnClickListener(this);
        imperialButton.setOnClickListener(this);
    }

    /**
     * For either constant exactly one button is selected. Other values change nothing.
     */
    public void selectUnit(int unit) {
        switch (unit) {
            case UnitConstants.UNIT_METRIC:
                metricButton.setSelected(true);
                imperialButton.setSelected(false);
                break;
            case UnitConstants.UNIT_IMPERIAL:
                metricButton.setSelected(false);
                imperialButton.setSelected(true);
                break;
        }
    }

    public void setUnitEnabled(int unit, boolean enabled) {
        switch (unit) {
            case UnitConstants.UNIT_METRIC:
                metricButton.setEnabled(enabled);
                break;
            case UnitConstants.UNIT_IMPERIAL:
                imperialButton.setEnabled(enabled);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The listener has no null check, so it must be set before any click.
        switch (v.getId()) {
            case R.id.btn_metric:
                listener.onUnitSelected(UnitConstants.UNIT_METRIC);
                break;
            case R.id.btn_imperial:
                listener.onUnitSelected(UnitConstants.UNIT_IMPERIAL);
                break;
        }
    }

    /**
     * These values are used both by selectUnit and setUnitEnabled and in the listener callback.
     */
    public interface UnitConstants {

        int UNIT_METRIC = 0;
        int UNIT_IMPERIAL = 1;

    }

    public interface UnitSelectListener {

        void onUnitSelected(int unit);

    }

}

/*
 * Opens the skip confirmation dialog when the skip button on the sensor test's first screen is
 * tapped.
 */
package com.melnovan.slife.ui.fragment;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final SensorTestBeginFragment fragment;

    SkipClickListener(SensorTestBeginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSkipDialog();
    }
}

/*
 * Click handler for the sensor test failure screen's button. It calls initTitleBar on the host
 * activity that the fragment stored in onAttach.
 */
package com.melnovan.slife.ui.fragment;

import android.view.View;

class FailureKnowListener implements View.OnClickListener {
    final SensorTestFailureFragment fragment;

    FailureKnowListener(SensorTestFailureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.initTitleBar();
    }
}

/*
 * Start button handler on the success screen. It calls initTitleBar on the host SensorTestActivity
 * kept by the fragment.
 */
package com.melnovan.slife.ui.fragment;

import android.view.View;

class SuccessStartListener implements View.OnClickListener {
    final SensorTestSuccessFragment fragment;

    SuccessStartListener(SensorTestSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.initTitleBar();
    }
}

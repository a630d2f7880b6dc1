/*
 * Positive button of the skip dialog. It calls initTitleBar on the sensor test activity stored by
 * the begin fragment.
 */
package com.melnovan.slife.ui.fragment;

import android.content.DialogInterface;

class SkipConfirmListener implements DialogInterface.OnClickListener {
    final SensorTestBeginFragment fragment;

    SkipConfirmListener(SensorTestBeginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.activity.initTitleBar();
    }
}

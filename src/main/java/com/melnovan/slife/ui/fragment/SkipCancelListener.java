/*
 * Negative button of the skip dialog. It only dismisses the dialog and leaves the sensor test
 * screen as it is.
 */
package com.melnovan.slife.ui.fragment;

import android.content.DialogInterface;

class SkipCancelListener implements DialogInterface.OnClickListener {
    final SensorTestBeginFragment fragment;

    SkipCancelListener(SensorTestBeginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Opening screen of the sensor test, showing a hand image that ShakeStarter sets rocking and a
 * skip button that opens a confirm dialog. Confirming the skip calls initTitleBar on the host
 * SensorTestActivity, which is stored on attach. Cancelling only closes the dialog.
 */
package com.melnovan.slife.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.SensorTestActivity;

public class SensorTestBeginFragment extends DetachSafeFragment {

    SensorTestActivity activity;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @android.support.annotation.Nullable ViewGroup container,
            @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sensor_test_beign, container, false);
        View imageView = view.findViewById(R.id.img_hand);
        // Posted so the animation starts after the view is attached and sized, because the pivot
        // is computed from its width and height.
        imageView.post(new ShakeStarter(this, imageView));
        View skipView = view.findViewById(R.id.btn_skip);
        skipView.setOnClickListener(new SkipClickListener(this));
        return view;
    }

    public void showSkipDialog() {
        new AlertDialog
                .Builder(activity)
                .setTitle(R.string.AVAILABLE_TEST_SKIP_TITLE)
                .setMessage(R.string.AVAILABLE_TEST_SKIP_MESSAGE)
                .setPositiveButton(R.string.SKIP, new SkipConfirmListener(this))
                .setNegativeButton(R.string.CANCEL, new SkipCancelListener(this))
                .show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails for any host that is not a SensorTestActivity; the listeners read this
        // field.
        this.activity = (SensorTestActivity) activity;
    }
}

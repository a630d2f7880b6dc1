/*
 * Failure screen of the sensor test. It inflates its layout and wires the button to
 * FailureKnowListener, which calls initTitleBar on the host activity.
 */
package com.melnovan.slife.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.SensorTestActivity;

public class SensorTestFailureFragment extends DetachSafeFragment {

    SensorTestActivity activity;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @android.support.annotation.Nullable ViewGroup container,
            @android.support.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sensor_test_failure, container, false);
        View knowButton = view.findViewById(R.id.btn_know);
        knowButton.setOnClickListener(new FailureKnowListener(this));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // FailureKnowListener reads this field, so the host must be a SensorTestActivity or this
        // cast throws on attach.
        this.activity = (SensorTestActivity) activity;
    }
}

/*
 * Profile screen fragment with a back button and a unit button, backed by a ProfileController
 * built from its view. The host activity must implement ProfileListener, which is checked on
 * attach. The listener receives back taps and unit requests, and it is dropped on detach so later
 * calls are skipped.
 */
package com.melnovan.slife.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.melnovan.slife.R;
import com.melnovan.slife.ui.fragment.profile.ProfileController;

public class ProfileFragment extends DetachSafeFragment implements View.OnClickListener {

    public static final String ARG_ALLOW_BACK = "allow_back";

    private ImageButton backButton;
    private Button unitButton;
    private ProfileController controller;

    private ProfileListener listener;

    public interface ProfileListener {

        void onBackClicked();

        void onUnitRequested();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        backButton = (ImageButton) view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        unitButton = (Button) view.findViewById(R.id.btn_unit);
        unitButton.setOnClickListener(this);
        // getArguments() must be non-null here. A missing allow_back key reads as false and hides
        // the back button.
        setBackVisible(getArguments().getBoolean(ARG_ALLOW_BACK));
        // The unit button starts hidden; setUnitVisible and setUnitMetric can change it
        // afterwards.
        setUnitVisible(false);

        controller = new ProfileController(this, view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ProfileListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity's name, so a host without the interface fails at attach
            // rather than on its first click.
            throw new ClassCastException(activity.toString()
                    + " must implement OnProfileListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void setViewVisible(View view, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden button takes no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackVisible(boolean visible) {
        setViewVisible(backButton, visible);
    }

    public void setUnitVisible(boolean visible) {
        setViewVisible(unitButton, visible);
    }

    /**
     * Needs onCreateView to have run, because unitButton is null before it.
     */
    public void setUnitMetric(boolean isMetric) {
        unitButton.setText(isMetric ? R.string.METRIC : R.string.IMPERIAL);
    }

    public Button getUnitButton() {
        return unitButton;
    }

    /**
     * Guarded because the listener is null after detach.
     */
    public void notifyUnitRequested() {
        if (listener != null) {
            listener.onUnitRequested();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (listener != null) {
                    listener.onBackClicked();
                }
                break;

            case R.id.btn_unit:
                // The unit tap goes to the controller, not straight to the listener.
                controller.toggleUnitPanel();
                break;
        }
    }
}

/*
 * Usage panel fragment whose only job is to forward a tap on its layout to the host activity. The
 * host must implement UsageListener. UsageClickListener then removes the fragment.
 */
package com.melnovan.slife.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnovan.slife.R;

public class UsageFragment extends DetachSafeFragment {

    UsageListener listener;

    public interface UsageListener {

        void onUsageDetailsRequested();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            listener = (UsageListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with the host's name, so a wrong host fails as soon as the fragment
            // attaches.
            throw new ClassCastException(activity.toString()
                    + " must implement OnUsageListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usage, container, false);
        view.findViewById(R.id.layout_usage).setOnClickListener(new UsageClickListener(this));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detach.
        listener = null;
    }
}

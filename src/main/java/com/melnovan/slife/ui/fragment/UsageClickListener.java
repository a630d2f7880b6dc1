/*
 * Tapping the usage panel notifies the host's listener and then removes this fragment in a support
 * fragment transaction.
 */
package com.melnovan.slife.ui.fragment;

import android.view.View;

class UsageClickListener implements View.OnClickListener {
    final UsageFragment fragment;

    UsageClickListener(UsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The listener is called first, while the fragment is still attached and the field is
        // still set.
        fragment.listener.onUsageDetailsRequested();
        fragment.getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commit();
    }
}

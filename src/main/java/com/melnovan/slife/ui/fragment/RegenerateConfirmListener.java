/*
 * Confirm button of the regenerate dialog: it shows a toast and asks the data generator to
 * regenerate through generateWhenReady.
 */
package com.melnovan.slife.ui.fragment;

import android.content.DialogInterface;

import com.melnovan.common.ui.binding.Toaster;

final class RegenerateConfirmListener implements DialogInterface.OnClickListener {

    final RegenerateLongClickListener listener;

    RegenerateConfirmListener(RegenerateLongClickListener l) {
        listener = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toaster.showShort(listener.homeFragment.getActivity(), "Regenerating...");
        // The generator is reached through HomeFragment.homeActivity, which is non-null only while
        // the fragment is attached.
        listener.homeFragment.homeActivity.getDataGenerator().generateWhenReady();
    }
}

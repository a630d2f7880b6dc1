/*
 * Long press on the home logo, bound only when hidden functions are on: unless the generator is
 * blocked, it asks for confirmation before regenerating all activities.
 */
package com.melnovan.slife.ui.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.melnovan.slife.manager.DataGenerator;

final class RegenerateLongClickListener implements View.OnLongClickListener {

    final HomeFragment homeFragment;

    RegenerateLongClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        DataGenerator generator = homeFragment.homeActivity.getDataGenerator();
        // While the generator is blocked it returns false, so the long press is not consumed and
        // no dialog appears.
        if (!generator.isBlocked()) {
            new AlertDialog.Builder(homeFragment.getActivity())
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setMessage("Delete all activities and regenerate them?")
                    .setPositiveButton(android.R.string.yes, new RegenerateConfirmListener(this))
                    .setNegativeButton(android.R.string.no, null)
                    .setCancelable(false)
                    .show();
            return true;
        } else {
            return false;
        }
    }
}

package com.melnovan.slife.ui.fragment;

import android.view.View;

import com.melnovan.common.ui.binding.Toaster;
import com.melnovan.slife.manager.DataGenerator;

final class GenerateClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    GenerateClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        DataGenerator generator = homeFragment.homeActivity.getDataGenerator();
        // While the generator is blocked the click does nothing, with no toast.
        if (!generator.isBlocked()) {
            Toaster.showShort(homeFragment.getActivity(), "Generate immediately");
            generator.scheduleGenerate(0, true);
        }
    }
}

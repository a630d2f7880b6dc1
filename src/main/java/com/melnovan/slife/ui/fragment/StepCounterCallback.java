/*
 * Receives step count updates and resets from the receiver HomeFragment registers, and passes them
 * to whichever pager adapter is current.
 */
package com.melnovan.slife.ui.fragment;

import com.melnovan.slife.receiver.StepActions;

final class StepCounterCallback extends StepActions.StepListener.EmptyStepListener {

    final HomeFragment homeFragment;

    StepCounterCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onUpdate(int steps, int fixedSteps) {
        // The pagerAdapter is null until setupPager has run, so early broadcasts are dropped.
        if (homeFragment.pagerAdapter != null) {
            homeFragment.pagerAdapter.onStepUpdated(steps, fixedSteps);
        }
    }

    @Override
    public void onReset() {
        if (homeFragment.pagerAdapter != null) {
            // A reset reloads the pages from stored data instead of applying step values.
            homeFragment.pagerAdapter.refreshData();
        }
    }
}

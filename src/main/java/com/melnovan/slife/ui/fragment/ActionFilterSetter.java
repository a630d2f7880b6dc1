/*
 * Supplies the intent filter for the step receiver that HomeFragment registers, adding the step
 * update and step reset actions so that receiver hears both kinds of broadcast.
 */
package com.melnovan.slife.ui.fragment;

import android.content.IntentFilter;

import com.melnovan.slife.receiver.StepActions;

final class ActionFilterSetter implements StepActions.StepReceiver.StepFilterConfigurer {

    final HomeFragment homeFragment;

    /**
     * Holds the fragment, though configureFilter does not use it.
     */
    ActionFilterSetter(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void configureFilter(IntentFilter filter) {
        filter.addAction("slife.action.STEP_UPDATE");
        filter.addAction("slife.action.STEP_RESET");
    }
}

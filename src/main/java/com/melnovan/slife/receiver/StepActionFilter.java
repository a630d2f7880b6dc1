/*
 * Configures a StepReceiver filter to accept all six step actions defined in StepActions, and
 * registerStepActions uses it so that one receiver hears every step broadcast.
 */
package com.melnovan.slife.receiver;

import android.content.IntentFilter;

class StepActionFilter implements StepActions.StepReceiver.StepFilterConfigurer {
    final StepActions.StepReceiver receiver;

    StepActionFilter(StepActions.StepReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void configureFilter(IntentFilter filter) {
        // Adds actions only; registerFilter adds CATEGORY_MOTION afterwards.
        filter.addAction(StepActions.ACTION_STEP_UPDATE);
        filter.addAction(StepActions.ACTION_STEP_RESET);
        filter.addAction(StepActions.ACTION_STEP_RELOAD);
        filter.addAction(StepActions.ACTION_STEP_REFRESH);
        filter.addAction(StepActions.ACTION_STEP_START);
        filter.addAction(StepActions.ACTION_STEP_STOP);
    }

}

/*
 * Limits MotionService's StepReceiver to the reload and refresh actions, the two callbacks
 * MotionStepListener overrides.
 */
package com.melnovan.slife.service;

import android.content.IntentFilter;

import com.melnovan.slife.receiver.StepActions;

class MotionStepFilter implements StepActions.StepReceiver.StepFilterConfigurer {
    final MotionService service;

    MotionStepFilter(MotionService service) {
        this.service = service;
    }

    @Override
    public void configureFilter(IntentFilter filter) {
        // Start and stop are left out here; this service sends them itself.
        filter.addAction(StepActions.ACTION_STEP_RELOAD);
        filter.addAction(StepActions.ACTION_STEP_REFRESH);
    }
}

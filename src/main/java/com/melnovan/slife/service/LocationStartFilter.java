/*
 * Limits the location service's StepReceiver to ACTION_STEP_START, the only callback
 * LocationStepListener overrides.
 */
package com.melnovan.slife.service;

import android.content.IntentFilter;

import com.melnovan.slife.receiver.StepActions;

class LocationStartFilter implements StepActions.StepReceiver.StepFilterConfigurer {
    final LocationService service;

    LocationStartFilter(LocationService service) {
        this.service = service;
    }

    @Override
    public void configureFilter(IntentFilter filter) {
        // Any other action added here would reach EmptyStepListener's no-op callbacks.
        filter.addAction(StepActions.ACTION_STEP_START);
    }

}

/*
 * Starts fine location tracking on the service when a step start broadcast arrives.
 */
package com.melnovan.slife.service;

import com.melnovan.slife.receiver.StepActions;

class LocationStepListener extends StepActions.StepListener.EmptyStepListener {
    final LocationService service;

    LocationStepListener(LocationService service) {
        super();
        this.service = service;
    }

    @Override
    public void onStart() {
        // tracker is null once onDestroy has run.
        if (service.tracker != null) {
            service.tracker.startFine();
        }
    }
}

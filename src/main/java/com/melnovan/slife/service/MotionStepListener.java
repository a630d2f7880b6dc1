/*
 * Handles reload by refreshing the recorder and refresh by rebroadcasting the current counts from
 * MotionService.
 */
package com.melnovan.slife.service;

import com.melnovan.slife.receiver.StepActions;

class MotionStepListener extends StepActions.StepListener.EmptyStepListener {
    final MotionService service;

    MotionStepListener(MotionService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReload() {
        // tracker is null after onDestroy, so a late reload does nothing.
        if (service.tracker != null) {
            service.tracker.refresh();
        }
    }

    @Override
    public void onRefresh() {
        service.refreshSteps();
    }
}

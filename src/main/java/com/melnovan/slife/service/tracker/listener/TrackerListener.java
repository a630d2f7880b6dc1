/*
 * Same contract as StepTracer.Listener, with no methods of its own added.
 */
package com.melnovan.slife.service.tracker.listener;

import com.melnovan.slife.service.tracing.StepTracer.Listener;

public interface TrackerListener extends Listener {

}

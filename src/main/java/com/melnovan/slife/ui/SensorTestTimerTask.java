/*
 * One-shot timer task that ends a sensor test. It stops the composite step tester. If steps were
 * detected, it shows the counter page and starts a step check; otherwise it shows the result page.
 * Either way it then stops the activity's timer helper and cancels its own timer, so it never runs
 * again.
 */
package com.melnovan.slife.ui;

import java.util.Timer;
import java.util.TimerTask;

class SensorTestTimerTask extends TimerTask {

	final SensorTestActivity activity;
	final SensorTestActivity.CompositeStepTester step;
	final Timer timer;

	SensorTestTimerTask(SensorTestActivity activity, SensorTestActivity.CompositeStepTester step, Timer timer) {
		this.activity = activity;
		this.step = step;
		this.timer = timer;
	}

	@Override
	public void run() {
		// stop detectors after a while
		step.stop();

		// show result according to detector
		if (step.isStepDetected()) {
			activity.showCounterPage();
			activity.runStepCheck();
		} else {
			activity.showResultPage();
		}

		// stop timer helper
		activity.timerHelper.stop();
		timer.cancel();
	}

}

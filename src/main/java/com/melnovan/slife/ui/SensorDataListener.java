/*
 * Marks the step-counter tester as having detected data on any readings callback; the readings
 * themselves, even an empty array, are ignored.
 */
package com.melnovan.slife.ui;

import com.melnovan.common.sensor.StepSensor;

class SensorDataListener implements StepSensor.SensorCallback {

	final SensorTestActivity.StepCounterTester activity;
	
	SensorDataListener(SensorTestActivity.StepCounterTester activity) {
		this.activity = activity;
	}

	@Override
	public void onReadings(StepSensor.SensorReading[] data) {
		activity.detected = true;
	}

}

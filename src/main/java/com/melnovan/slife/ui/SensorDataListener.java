package com.melnovan.slife.ui;

import com.melnovan.common.sensor.Sensors;

class SensorDataListener implements Sensors.SensorCallback {

	final SensorTestActivity.StepCounterTester activity;
	
	SensorDataListener(SensorTestActivity.StepCounterTester activity) {
		this.activity = activity;
	}

	@Override
	public void onSensorData(Sensors.SensorReading[] data) {
		// Any reading counts, so one callback marks the sensor as present.
		activity.detected = true;
	}

}

/*
 * Callbacks for sensor watching: ready, stopped, and the step test's start.
 */
package com.melnovan.common.sensor;

public interface SensorListener {

    void onSensorsReady();

    void onSensorsStopped();

    void onStepTestStart();
}

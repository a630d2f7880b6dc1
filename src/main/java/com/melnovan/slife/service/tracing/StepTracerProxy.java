/*
 * Routes step batches either straight into StepTracer or, while tracing mode is on, into its own
 * replay that cuts sessions out of the timestamped readings. In that mode a gap of WINDOW_MS or
 * more between readings becomes a stop at the earlier reading and a start at the later one. The
 * last reading's time and running total are saved for the next batch. Leaving the mode hands the
 * last sample time to updateLastStep, so the tracer decides whether movement is still going on.
 */
package com.melnovan.slife.service.tracing;

import android.content.Context;

import com.melnovan.common.Logger;
import com.melnovan.common.sensor.StepSensor;
import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.codes.LogEvent;

import java.util.Date;

public class StepTracerProxy {

    private static final String TAG = "StepTracerProxy";

    private StepTracer tracer;

    private Date lastDate;
    private boolean tracing = false;
    private long lastSampleTime = -1;

    /**
     * Whether a session is open during the replay. It is seeded from the tracer's moving flag when
     * the mode turns on, and a stop is written only while it is true.
     */
    private boolean inSession = true;

    public StepTracerProxy(Context context) {
        tracer = new StepTracer(context);
    }

    public void setEnabled(boolean enable) {
        tracer.setSaving(enable);
    }

    public void setListener(StepTracer.Listener listener) {
        tracer.setListener(listener);
    }

    public boolean isMoving() {
        return tracer.isMoving();
    }

    public void onModeChanged(boolean active) {
        Logger.debug(TAG, "onModeChanged: " + active);

        tracing = active;

        if (active) {
            tracer.cancelTick();

            lastDate = new Date();
            inSession = tracer.isMoving();
        } else {
            tracer.updateLastStep(lastSampleTime);
        }
    }

    public void onSamples(StepSensor.SensorReading[] readings, int steps) {
        if (tracing) {
            processSamples(readings, steps);
        } else {
            tracer.startTracking(steps);
        }
    }

    public void stopTracking() {
        tracer.stopTracking();
    }

    private void processSamples(StepSensor.SensorReading[] readings, int steps) {

        int priorSteps = tracer.savedStep();
        // With no saved step, the prior total is estimated as the current count minus this batch's
        // steps.
        if (priorSteps == -1) {
            priorSteps = tracer.currentStep() - steps;
        }

        int firstStep = priorSteps;
        long time = tracer.savedTime();
        long firstSampleTime = time;

        for (StepSensor.SensorReading reading : readings) {
            time = reading.timestamp;
            firstStep = countSteps(priorSteps, reading.steps, time);

            // Example: with readings at 0 and 12000 ms, the 12000 ms gap writes a stop at 0 with
            // the earlier total and a start at 12000 with the new one.
            if (firstSampleTime != -1 && time - firstSampleTime >= StepTracer.WINDOW_MS) {
                if (inSession) {
                    // last session maybe from ~ firstSampleTime - WINDOW_MS
                    tracer.saveStateAt(LogEvent.STEP_STOP, firstSampleTime, priorSteps);
                }
                tracer.saveStateAt(LogEvent.STEP_START, time, firstStep);
                inSession = true;
            }

            priorSteps = firstStep;
            firstSampleTime = time;
        }

        if (readings.length > 0) {
            lastSampleTime = time;
            tracer.saveTimeAndStep(time, firstStep);
        }

    }

    private int countSteps(int priorSteps, int addsteps, long time) {
        final Date date = new Date(time);
        // When a reading falls on a different day than lastDate, the running total restarts from
        // that reading's own steps, so totals do not carry across days.
        if (!DateUtils.isSameDay(date, lastDate)) {
            priorSteps = addsteps;
            lastDate = date;
        } else {
            priorSteps += addsteps;
        }
        return priorSteps;
    }

}

/*
 * Keeps today's step total. Each sensor batch is added to a running count, pushed to a step
 * listener and a daily saver, and forwarded with its readings to a StepTracerProxy for session
 * tracking. A MotionMonitor, created only when the app is not tracking, reports mode changes that
 * switch the proxy into and out of its replay mode. The total is loaded from today's DailyReport
 * at construction and reset to zero when the day changes, which getSteps detects lazily. resume
 * starts the monitor and sensor; pause stops the sensor, ends any open session and stops the
 * monitor.
 */
package com.melnovan.slife.service.tracker;

import android.content.Context;

import com.melnovan.common.monitor.MotionListener;
import com.melnovan.common.monitor.MotionMonitor;
import android.os.PowerManager.WakeLock;
import com.melnovan.common.sensor.HardwareStepSensor;
import com.melnovan.common.sensor.StepSensor;
import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.service.tracing.StepTracerProxy;
import com.melnovan.slife.service.tracker.listener.PairListener;
import com.melnovan.slife.service.tracker.listener.StateListener;
import com.melnovan.slife.service.tracker.listener.TickListener;
import com.melnovan.slife.service.tracker.listener.TrackerListener;
import com.melnovan.slife.storage.dao.DailyReportDao;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.ui.SensorTestActivity;

import java.util.Date;

public class StepRecorder
    implements StepSensor.SensorCallback, HardwareStepSensor.Listener, MotionListener {

    private Context context;
    /**
     * steps is today's total. fixedStep is only loaded from the report, reset at day change and
     * passed on to the daily saver.
     */
    private int steps;
    private int fixedStep;

    private StepSensor sensor;
    private MotionMonitor detector;
    private StepTracerProxy stepTracer;

    private StateListener stepListener;
    private PairListener dailySaver;
    private TickListener resetListener;

    private Date today;

    /**
     * Sensor periods are in microseconds: 60000000 is one minute, and the long period is five
     * minutes.
     */
    private final int SHORT_PERIOD_US = 60000000;
    private final int LONG_PERIOD_US = 60000000 * 5;

    private WakeLock wakeLock = null;

    public StepRecorder(Context context) {
        this.context = context;

        sensor = createSensor(context);
        sensor.setCallback(this);
        if (sensor instanceof HardwareStepSensor) {
            ((HardwareStepSensor) sensor).setListener(this);
        }

        stepTracer = new StepTracerProxy(context);

        // In tracking mode the proxy still gets samples, but its state writes are switched off and
        // no motion monitor is created here.
        if (SlifeApplication.isTracking()) {
            stepTracer.setEnabled(false);
        } else {
            detector = new MotionMonitor(context);
        }

        steps = 0;
        fixedStep = 0;
        loadToday();
    }

    private StepSensor createSensor(Context context) {
        StepSensor sensor;
        if (SlifeApplication.isTracking()) {
            sensor = StepSensor.create(context, 2);
        } else {
            SensorTestActivity.StepTestPreferences prefs = new SensorTestActivity.StepTestPreferences(context);
            if (prefs.isTestEnabled()) {
                if (prefs.isDetectorEnabled()) {
                    sensor = StepSensor.create(context, 1);
                } else if (prefs.isCounterEnabled()) {
                    sensor = StepSensor.create(context, 2);
                } else if (prefs.isSlifeEnabled()) {
                    sensor = StepSensor.create(context, 0);
                } else {
                    sensor = StepSensor.create(context);
                }
            } else {
                sensor = StepSensor.create(context);
            }
        }
        return sensor;
    }

    public void resume() {
        if (detector != null) {
            detector.start(this);
        }

        if (wakeLock != null) {
            wakeLock.acquire();
        }

        sensor.start();
    }

    public void pause() {
        sensor.stop();

        if (stepTracer != null) {
            stepTracer.stopTracking();
        }

        if (detector != null) {
            detector.stop();
        }

        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    private void loadToday() {
        today = new Date();

        // With no report for today, the counts keep their zero starting values.
        DailyReport report = new DailyReportDao(context).getByDate(today);

        if (report != null) {
            steps = report.getStep();
            fixedStep = report.getFixedStep();
        }
    }

    public void refresh() {
        loadToday();
        // Reloading can replace the counts, so the saver is told the reloaded values.
        saveDaily();
    }

    protected void addSteps(int add) {
        steps += add;

        notifyStepListener();
        saveDaily();
    }

    @Override
    public void onReadings(StepSensor.SensorReading[] readings) {
        // This batch's count shadows the field. addSteps adds it to the total before the proxy
        // sees the readings.
        int steps = StepSensor.countSteps(readings);

        addSteps(steps);

        if (stepTracer != null) {
            stepTracer.onSamples(readings, steps);
        }
    }

    @Override
    public void onModeChanged(boolean moving) {
        if (stepTracer != null) {
            stepTracer.onModeChanged(moving);
        }
    }

    @Override
    public void onScreenOn() {
        // Screen on returns the hardware sensor to period 0 and restarts it. Screen off lengthens
        // the period only in debug mode.
        if (sensor instanceof HardwareStepSensor) {
            ((HardwareStepSensor) sensor).setPeriod(0).restart();
        }
    }

    @Override
    public void onScreenOff() {
        if (SlifeApplication.isDebugMode() && sensor instanceof HardwareStepSensor) {
            // 5 minute period
            ((HardwareStepSensor) sensor).setPeriod(LONG_PERIOD_US).restart();
        }
    }

    @Override
    public void onConnectivityChanged() {
    }

    private void notifyStepListener() {
        if (stepListener != null) {
            // getSteps runs checkDay first, so a listener can receive 0 right after a day reset.
            stepListener.onStateChanged(getSteps());
        }
    }

    private void saveDaily() {
        if (dailySaver != null) {
            dailySaver.onPairChanged(getSteps(), getFixedStep());
        }
    }

    private void notifyReset() {
        if (resetListener != null) {
            resetListener.onTick();
        }
    }

    public int getSteps() {
        // The day change is checked on read. The first getSteps on a new day zeroes both counts
        // and fires the reset listener before it returns.
        checkDay();
        return steps;
    }

    public int getFixedStep() {
        return fixedStep;
    }

    private void checkDay() {
        if (!DateUtils.isToday(today)) {
            resetCounts();
        }
    }

    private void resetCounts() {
        steps = 0;
        fixedStep = 0;
        today = new Date();

        notifyReset();
    }

    public void setDailySaver(PairListener dailySaver) {
        this.dailySaver = dailySaver;
    }

    public void setStepListener(StateListener stepListener) {
        this.stepListener = stepListener;
    }

    public void setResetListener(TickListener resetListener) {
        this.resetListener = resetListener;
    }

    public void setTrackerListener(TrackerListener listener) {
        if (stepTracer != null) {
            stepTracer.setListener(listener);
        }
    }

}

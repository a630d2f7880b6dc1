/*
 * Background service that records steps and publishes them to the rest of the app. onCreate makes
 * this class the StepRecorder's daily saver and its step, reset and tracker listener. It then
 * resumes the recorder, copies its counts into the static MotionState, and registers a
 * StepReceiver for reload and refresh. Recorder callbacks update MotionState, write steps to
 * today's report and send step broadcasts; onDestroy pauses the recorder and unregisters.
 */
package com.melnovan.slife.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.codes.LogEvent;
import com.melnovan.slife.receiver.StepActions;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.service.tracing.PeriodicTracer;
import com.melnovan.slife.service.tracker.StepRecorder;
import com.melnovan.slife.service.tracker.listener.PairListener;
import com.melnovan.slife.service.tracker.listener.StateListener;
import com.melnovan.slife.service.tracker.listener.TickListener;
import com.melnovan.slife.service.tracker.listener.TrackerListener;
import com.melnovan.slife.ui.notification.StepNotifier;

public class MotionService extends Service implements PeriodicTracer.Source,
         StateListener, TickListener, TrackerListener, PairListener {
    StepRecorder tracker;

    /**
     * Shared snapshot of the enabled flag and counts, readable by other classes such as
     * LocationService without binding.
     */
    private static MotionState state = new MotionState();
    public static MotionState getState() {
        // Rebuilds the state if the field is null; otherwise every caller gets the same object.
        if (state == null) {
            state = new MotionState();
        }
        return state;
    }

    private PeriodicTracer activityTracker;
    private StepActions.StepSender stepSender;
    private StepActions.StepReceiver stepReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        stepSender = SlifeApplication.getStepSender();
        stepReceiver = new StepActions.StepReceiver(this);
        tracker = new StepRecorder(this);
        tracker.setDailySaver(this);
        tracker.setStepListener(this);
        tracker.setResetListener(this);
        tracker.setTrackerListener(this);
        tracker.resume();
        // Runs after resume, so the snapshot takes the recorder's resumed counts rather than only
        // today's report.
        state.restoreFrom(tracker);

        activityTracker = new PeriodicTracer(this);
        activityTracker.checkStep();

        StepNotifier.getInstance().refreshIfReady();

        stepReceiver.register(new MotionStepFilter(this), new MotionStepListener(this));

        // Sends the current counts right away, so listeners need not wait for the next step.
        refreshSteps();
    }

    void refreshSteps() {
        // Example: with 120 steps and 80 fixed steps it broadcasts ACTION_STEP_UPDATE with step
        // 120 and fixedStep 80.
        stepSender.sendUpdate(tracker.getSteps(), tracker.getFixedStep());
    }

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tracker.pause();
        // Nulling tracker lets MotionStepListener skip reload requests that arrive before the
        // receiver is unregistered.
        tracker = null;
        activityTracker.flushState();

        StepNotifier.getInstance().cancelNotification();
        stepReceiver.unregister();
        stepReceiver = null;
    }

    @Override
    public void onPairChanged(int steps, int fixedSteps) {
        state.setSteps(steps, fixedSteps);
        stepSender.sendUpdate(steps, fixedSteps);
        SlifeApplication.getSlifeManager().refreshAll();
    }

    @Override
    public void onStateChanged(int steps) {
        SlifeApplication.getReportDao().addStepsToday(steps);
    }

    @Override
    public void onTick() {
        stepSender.sendReset();
    }

    @Override
    public void onStarted() {
        // The flag set here is what LocationService reads to decide whether its tracker starts
        // active.
        state.setEnabled(true);
        stepSender.sendStart();
    }

    @Override
    public void onStopped() {
        state.setEnabled(false);
        stepSender.sendStop();
        SlifeApplication.getDataGenerator().generate();
    }

    @Override
    public int[] getEvents() {
        return LogEvent.APP_EVENTS;
    }

    @Override
    public int getStartEvent() {
        return LogEvent.APP_START;
    }

    @Override
    public int getStopEvent() {
        return LogEvent.APP_STOP;
    }

    /**
     * Private constructor: instances come only from this class, and each starts from today's
     * report when one exists, else zero counts and disabled.
     */
    public static class MotionState {
        private boolean enabled = false;
        private int stepCount = 0;
        private int fixedStepCount = 0;

        private MotionState() {
            restoreState();
        }

        private void restoreState() {
            final DailyReport report = SlifeApplication.getTodayReport();
            if (report != null) {
                setSteps(report.getStep(), report.getFixedStep());
            }
        }

        /**
         * Setters are package-private, so only classes in this package, such as MotionService,
         * change the state.
         */
        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        void setSteps(int stepCount, int fixedStepCount) {
            this.stepCount = stepCount;
            this.fixedStepCount = fixedStepCount;
        }

        void restoreFrom(StepRecorder recorder) {
            setSteps(recorder.getSteps(), recorder.getFixedStep());
        }

        public boolean isEnabled() {
            return enabled;
        }

        public int getStepCount() {
            return stepCount;
        }

        public int getFixedStepCount() {
            return fixedStepCount;
        }

    }
}

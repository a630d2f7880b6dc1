/*
 * Background service that drives location tracking and starts fine tracking when a step start
 * broadcast arrives. onCreate builds a LocationTracker, sets it active from MotionService's shared
 * state, and starts a PeriodicTracer with this class as the event source. It then registers a
 * StepReceiver for ACTION_STEP_START only, and onDestroy stops and releases these in turn.
 */
package com.melnovan.slife.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.melnovan.slife.codes.LogEvent;
import com.melnovan.slife.receiver.StepActions;
import com.melnovan.slife.service.tracing.PeriodicTracer;
import com.melnovan.slife.service.tracker.LocationTracker;
import com.melnovan.slife.service.tracker.activity.ActivityRecognitionManager;

public class LocationService extends Service implements PeriodicTracer.Source {
    LocationTracker tracker;

    private StepActions.StepReceiver stepReceiver;
    private PeriodicTracer locationTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        stepReceiver = new StepActions.StepReceiver(this);
        tracker = new LocationTracker(this);
        // Takes the enabled flag that MotionService sets on start and stop.
        tracker.setActive(MotionService.getState().isEnabled());
        locationTracker = new PeriodicTracer(this);
        locationTracker.checkStep();

        startActivityTracking();

        stepReceiver.register(new LocationStartFilter(this), new LocationStepListener(this));
    }

    private void startActivityTracking() {
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Activity recognition starts only when Google Play services report SUCCESS; otherwise the
        // service runs without it.
        if (result == ConnectionResult.SUCCESS) {
            new ActivityRecognitionManager(this).start();
        }
    }

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tracker.stop();
        tracker = null;
        // tracker is nulled before the receiver is unregistered, and LocationStepListener checks
        // for null in that gap.
        locationTracker.flushState();
        stepReceiver.unregister();
        stepReceiver = null;
    }

    @Override
    public int[] getEvents() {
        return LogEvent.LOC_EVENTS;
    }

    @Override
    public int getStartEvent() {
        return LogEvent.LOC_START;
    }

    @Override
    public int getStopEvent() {
        return LogEvent.LOC_STOP;
    }
}

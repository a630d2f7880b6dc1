/*
 * Receives location fixes and stores each one as a LocationRecord tagged with the current step
 * count and a resolved activity type, then adapts how often fixes are requested. A mode field
 * mirrors the LocationSource request level, so start and stop calls reach the source only on an
 * actual change. After each fix the tracker switches to fine updates when walking is active or the
 * activity and speed suggest motion; otherwise it drops back to coarse. A file log records mode
 * changes and each fix when location logging is on in advanced settings.
 */
package com.melnovan.slife.service.tracker;

import android.content.Context;
import android.location.Location;

import com.melnovan.common.FileLogger;
import android.location.LocationListener;
import com.melnovan.common.location.LocationSource;
import com.melnovan.common.util.DateUtils;
import com.melnovan.common.util.MathUtils;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.service.MotionService;
import com.melnovan.slife.share.DisplayUtil;
import com.melnovan.slife.storage.dao.LocationDao;
import com.melnovan.slife.model.LocationRecord;
import com.melnovan.slife.ui.AdvancedSettingsActivity;

public class LocationTracker implements LocationListener {

    private LocationSource locationManager;
    private LocationLogger logger;

    private int mode;
    private int MODE_STOPPED = 0;
    private int MODE_COARSE = 1;
    private int MODE_FINE = 2;

    private LocationDao database;

    public LocationTracker(Context context) {
        mode = MODE_STOPPED;

        database = new LocationDao(SlifeApplication.getInstance());

        locationManager = new LocationSource(context);
        locationManager.setListener(this);

        logger = new LocationLogger(context);
    }

    public void setActive(boolean isHigherFrequency) {
        if (isHigherFrequency) {
            startFine();
        } else {
            startCoarse();
        }
    }

    public void startCoarse() {
        // Because of the mode check, repeated calls for the current mode neither restart the
        // source nor add log lines.
        if (mode != MODE_COARSE) {
            mode = MODE_COARSE;
            locationManager.startCoarse();

            logger.log("start, coarse mode");
        }
    }

    public void startFine() {
        if (mode != MODE_FINE) {
            mode = MODE_FINE;
            locationManager.startFine();

            logger.log("start, fine mode");
        }
    }

    public void stop() {
        if (mode != MODE_STOPPED) {
            mode = MODE_STOPPED;
            locationManager.stop();

            logger.log("stop");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        MotionService.MotionState state = MotionService.getState();

        float speed = location.getSpeed();
        // 步数可以反映的动作
        boolean activeWalking = state.isEnabled();

        // The activity type comes from whether step-based walking is active, together with the
        // reported speed.
        int activityType = DisplayUtil.resolveActivityType(activeWalking, speed);

        long now = System.currentTimeMillis();

        LocationRecord record = new LocationRecord();
        record.setAccuracy(MathUtils.round(location.getAccuracy(), 1));
        record.setAltitude(location.getAltitude());
        record.setDirection(MathUtils.round(location.getBearing(), 1));
        record.setLatitude(location.getLatitude());
        record.setLongitude(location.getLongitude());
        record.setSensorState(activityType);
        record.setStep(state.getStepCount());
        record.setSpeed(MathUtils.round(location.getSpeed(), 2));
        // The record time is the device clock when the fix arrives, not the time carried by the
        // fix.
        record.setTime(now);

        database.insertLocation(record);

        // Example: with walking inactive, a type of 0 and a speed of 0.05 fail both tests, so the
        // tracker goes to coarse mode. A speed of 0.1 or more switches it to fine.
        if (activeWalking || shouldRecord(activityType, speed)) {
            startFine();
        } else {
            startCoarse();
        }

        logger.log(String.format("request  %s  save[state: %s, speed: %.2f, step: %s, time: %s]",
            location, MotionState.nameOf(activityType),
            speed, activeWalking, DateUtils.formatTime(now, "HH:mm:ss.SSS")));
    }

    private boolean shouldRecord(int activity, float speed) {
        return activity != 0 || speed >= 0.1f;
    }

    private static class LocationLogger {
        private FileLogger logger;

        public LocationLogger(Context context) {
            logger = new FileLogger.Builder()
                .setFileInAppDirectory(context, "location/loc", null, true)
                .build();
        }

        public void log(String message) {
            // The settings flag is read for every message, so toggling it takes effect without
            // rebuilding the logger.
            if (AdvancedSettingsActivity.AdvancedSettingsPrefs.getInstance().isLogLocEnabled()) {
                logger.log(message);
            }
        }
    }
}

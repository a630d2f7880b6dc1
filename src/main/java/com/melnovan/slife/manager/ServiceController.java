/*
 * Starts or stops the motion and location services to match the app settings. Each toggle checks
 * whether its service is running through ProcessUtils and acts only when the state must change.
 * refresh does nothing on a first run until profiles are finished. Otherwise motion follows the
 * enabled setting, and location also needs power save to be off.
 */
package com.melnovan.slife.manager;

import android.content.Context;
import android.content.Intent;

import com.melnovan.common.util.ProcessUtils;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.service.LocationService;
import com.melnovan.slife.service.MotionService;
import com.melnovan.slife.model.AppSettings;

public class ServiceController {

    private ServiceToggle motionService;
    private ServiceToggle locationService;

    public ServiceController(Context context) {
        motionService = new ServiceToggle(context, MotionService.class);
        locationService = new ServiceToggle(context, LocationService.class);
    }

    public ServiceToggle getMotionService() {
        return motionService;
    }

    public ServiceToggle getLocationService() {
        return locationService;
    }

    public void refresh() {
        AppSettings settings = SlifeApplication.getSettings();

        // E.g. on a first run with profiles not finished, both conditions fail and the services
        // are left as they are.
        if (!SlifeApplication.isFirstRun() || settings.isProfilesFinished()) {
            final boolean enabled = settings.isSlifeEnabled();
            final boolean powerSave = settings.isPowerSave();
            motionService.setRunning(enabled);
            // With the app enabled and power save on, location is stopped while motion keeps
            // running.
            locationService.setRunning(enabled && !powerSave);
        }
    }


    /**
     * Adds Intent-based start and stop to the running check inherited from ServiceBinding; the
     * intent targets the same class the check queries.
     */
    public static class ServiceToggle extends ServiceBinding {

        private Intent intent;

        public ServiceToggle(Context context, Class<?> serviceClass) {
            super(context, serviceClass);
            intent = new Intent(context, serviceClass);
        }

        public void start() {
            context.startService(intent);
        }

        public void stop() {
            context.stopService(intent);
        }

        /**
         * Returns true only when it actually called start or stop; if the service is already in
         * the wanted state, it returns false without acting.
         */
        public boolean setRunning(boolean running) {
            boolean isRunning = isRunning();

            if (running && !isRunning) {
                start();
            } else if (!running && isRunning) {
                stop();
            } else {
                return false;
            }
            return true;
        }

    }

    /**
     * Keeps the context and service class that a toggle's running check and start/stop calls
     * share.
     */
    private static abstract class ServiceBinding {

        protected Context context;
        protected Class<?> serviceClass;

        public ServiceBinding(Context context, Class<?> serviceClass) {
            this.context = context;
            this.serviceClass = serviceClass;
        }

        public boolean isRunning() {
            return ProcessUtils.isServiceRunning(context, serviceClass);
        }

    }

}

package com.melnovan.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registers itself for the activity callbacks of the application and tells when the first
 * activity starts (foreground) and the last one stops (background).
 */
public abstract class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private int startedCount;

    public ActivityLifecycleMonitor(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    public boolean isAppInForeground() {
        return startedCount > 0;
    }

    public abstract void onAppForeground();

    public abstract void onAppBackground();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++startedCount == 1) {
            onAppForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            onAppBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/*
 * Keeps settings, background services, the widget and the step notification in step, and reacts to
 * app lifecycle, screen and system events. Each setter stores a value in AppSettings, then
 * refreshes only what depends on it. The enabled flag refreshes services, widget and notification,
 * power saving refreshes services, notices refresh the notification, and units refresh the widget.
 * SlifeSwitch abstracts an enabled flag held outside the app; when switchController is set,
 * onAppCreate copies its value into settings and setEnabled pushes changes back. The constructor
 * registers this object as the screen-state listener.
 */
package com.melnovan.slife;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import cn.jpush.android.api.JPushInterface;

import com.melnovan.common.ActivityLifecycleMonitor;
import com.melnovan.common.Logger;
import com.melnovan.common.screen.ScreenStateListener;
import com.melnovan.common.screen.ScreenStateMonitor;
import com.melnovan.slife.appwidgets.SlifeWidget;
import com.melnovan.slife.receiver.SlifeEvents;
import com.melnovan.slife.receiver.StepActions;
import com.melnovan.slife.manager.DataGenerator;
import com.melnovan.slife.manager.ServiceController;
import com.melnovan.slife.ui.SplashActivity;
import com.melnovan.slife.ui.notification.StepNotifier;
import com.umeng.a.g;

public final class SlifeManager extends ActivityLifecycleMonitor implements ScreenStateListener {

    /**
     * Subclasses read and write the flag; either call may throw, and the callers here print the
     * exception and continue.
     */
    public abstract static class SlifeSwitch {

        protected Context context;

        public SlifeSwitch(Context context) {
            this.context = context;
        }

        public abstract boolean isEnabled() throws Exception;

        public abstract void setEnabled(boolean enabled) throws Exception;
    }

    public static class ZteSwitch extends SlifeSwitch {

        public ZteSwitch(Context context) {
            super(context);
        }

        @Override
        public boolean isEnabled() throws Exception {
            boolean enabled = true;
            try {
                // A stored 1 means enabled, and any other integer, such as 0, means disabled.
                int value = Settings.System.getInt(context.getContentResolver(), "slife_enabled_key");
                Logger.info("SLIFE-ZTE", "Get system slife int value: " + value);
                enabled = (value == 1);
            } catch (Settings.SettingNotFoundException ex) {
                Logger.warn("SLIFE-ZTE", "Can not found system key: slife_enabled_key");
                // Rethrown so onAppCreate leaves the stored setting unchanged when the key is
                // missing.
                throw ex; // throw back
            }
            return enabled;
        }

        @Override
        public void setEnabled(boolean enabled) throws Exception {
            Logger.info("SLIFE-ZTE", "Send slife enabled: " + enabled);

            Intent intent = new Intent("com.melnovan.slife.zte.action.SWITCH");
            intent.putExtra("com.melnovan.slife.zte.extra.ENABLED", enabled);

            // Only broadcasts the request, with the new value as a boolean extra; nothing is
            // written locally.
            context.sendBroadcast(intent);
        }
    }

    private final String logTag = "Slife";

    private final boolean verbose = false;

    private SlifeSwitch switchController;

    private ServiceController serviceController;

    public SlifeManager(Application app) {
        super(app);

        // The monitor is not kept in a field; its listener is this object, which receives the
        // screen callbacks below.
        new ScreenStateMonitor(app).setListener(this);

        this.serviceController = new ServiceController(app);
    }

    private void logEvent(String msg) {
    }

    public ServiceController getServiceController() {
        return this.serviceController;
    }

    public void refreshServices() {
        this.serviceController.refresh();
    }

    public void refreshWidget() {
        SlifeWidget.sendUpdateBroadcast();
    }

    public void refreshUi() {
        StepNotifier.getInstance().refresh();
    }

    public void refreshAll() {
        this.refreshWidget();
        this.refreshUi();
    }

    public void setEnabled(boolean enabled) {
        this.applyEnabled(enabled, true);
    }

    /**
     * sendSetting is false for changes that came from the system through onSysSlifeEnabled, so
     * those aren't sent back to the switch.
     */
    private void applyEnabled(boolean enabled, boolean sendSetting) {
        SlifeApplication.getSettings().setSlifeEnabled(enabled);
        // Services are refreshed before the widget and notification, which then read the new
        // value.
        this.refreshServices();

        this.refreshAll();

        if (sendSetting && this.switchController != null) {
            try {
                // A failure to push the value outward is only printed; the local setting and
                // refreshes have already been applied.
                this.switchController.setEnabled(enabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setPowerSave(boolean enabled) {
        SlifeApplication.getSettings().setPowerSave(enabled);
        this.refreshServices();
    }

    public void setNoticeEnabled(boolean enabled) {
        SlifeApplication.getSettings().setNoticeEnabled(enabled);
        this.refreshUi();
    }

    public void setMetricUnits(boolean enabled) {
        SlifeApplication.getSettings().setMetricUnits(enabled);
        this.refreshWidget();
    }


    /*****************************************************************************************
     * Callbacks
     ****************************************************************************************/

    public void onGenerateComplete() {
        this.logEvent("onGenerateComplete");
        // After new data is generated, the widget and notification redraw first, then the step
        // sender broadcasts a reload.
        this.refreshAll();

        StepActions.StepSender receiver = SlifeApplication.getStepSender();
        receiver.sendReload();
    }

    public void onSysBoot() {
        this.logEvent("onSysBoot");
        this.refreshServices();
    }

    public void onSysSlifeEnabled(boolean enabled) {
        this.logEvent("onSysSlifeEnabled");
        this.applyEnabled(enabled, false);

        SlifeEvents.EnabledSender receiver = SlifeApplication.getEnabledSender();
        // The system's change is rebroadcast through the enabled sender after settings and
        // services are updated.
        receiver.sendEnabled(enabled, 0);

        // The splash screen opens only when the flag was just turned on, profile setup isn't
        // finished and the app is in the foreground.
        if (enabled && !SlifeApplication.getSettings().isProfilesFinished() && isAppInForeground()) {
            try {
                Application app = SlifeApplication.getInstance();

                Intent intent = new Intent(app, SplashActivity.class);
                // NEW_TASK is needed because the activity is started from the Application context
                // rather than an Activity. CLEAR_TOP with SINGLE_TOP reuses a running
                // SplashActivity, removing activities above it, instead of creating another.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                app.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onAppCreate() {
        this.logEvent("onAppCreate");

        if (this.switchController != null) {
            try {
                // The external value is copied into settings before refreshServices, so the
                // services start from it; if reading throws, the stored setting stays.
                boolean enabled = this.switchController.isEnabled();
                SlifeApplication.getSettings().setSlifeEnabled(enabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.refreshServices();
    }

    @Override
    public void onAppForeground() {
        this.logEvent("onAppForeground");
    }

    @Override
    public void onAppBackground() {
        this.logEvent("onAppBackground");
    }

    @Override
    public void onScreenOn() {
        this.logEvent("onScreenOn");
        // The widget and notification redraw when the screen turns on, and then
        // DataGenerator.generate runs.
        this.refreshAll();

        DataGenerator controller = SlifeApplication.getDataGenerator();
        controller.generate();
    }

    @Override
    public void onScreenOff() {
        this.logEvent("onScreenOff");
    }

    @Override
    public void onUserPresent() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        this.logEvent("onActivityCreated: " + activity.toString());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        this.logEvent("onActivityResumed: " + activity.toString());

        // Analytics and push
        try {
            // Both calls share one try block, so an exception from either is printed and the
            // service refresh below still runs.
            g.b(activity);
            JPushInterface.onResume(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Refresh
        this.refreshServices();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        this.logEvent("onActivityPaused: " + activity.toString());

        // Analytics and push
        try {
            // Mirrors the resume calls; exceptions are printed and the pause continues.
            g.a(activity);
            JPushInterface.onPause(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        this.logEvent("onActivityDestroyed: " + activity.toString());
    }
}

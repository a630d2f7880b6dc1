/*
 * Defines the step broadcast protocol: six action strings, a listener with one callback per
 * action, a receiver that registers for a chosen subset and dispatches to that listener, and a
 * sender that emits the actions. A StepFilterConfigurer picks the actions, registerFilter adds
 * CATEGORY_MOTION and the TRACK_MOTION permission, and onReceive maps each action to its callback.
 * Sender and receiver both use the permission, so only holders can send to or hear from these
 * receivers.
 */
package com.melnovan.slife.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class StepActions {
    /** Extra Data:
     * int -> "step"
     * int -> "fixedStep"
     */
    public static final  String ACTION_STEP_UPDATE  = "slife.action.STEP_UPDATE";
    public static final String ACTION_STEP_RESET    = "slife.action.STEP_RESET";
    public static final String ACTION_STEP_RELOAD   = "slife.action.STEP_RELOAD";
    public static final String ACTION_STEP_REFRESH  = "slife.action.STEP_REFRESH";
    public static final String ACTION_STEP_START    = "slife.action.STEP_START";
    public static final String ACTION_STEP_STOP     = "slife.action.STEP_STOP";

    public interface StepListener {
        void onUpdate(int step, int fixedStep);
        void onReset();
        void onReload();
        void onRefresh();
        void onStart();
        void onStop();
        /**
         * No-op base, so a listener overrides only the callbacks for the actions its filter
         * accepts.
         */
        class EmptyStepListener implements StepListener {
            @Override public void onUpdate(int step, int fixedStep) { }
            @Override public void onReset() { }
            @Override public void onReload() { }
            @Override public void onRefresh() { }
            @Override public void onStart() { }
            @Override public void onStop() { }
        }
    }

    /**
     * Added only by sendCategorized, so only update broadcasts carry it.
     */
    public static final String CATEGORY_MOTION      = "slife.category.MOTION";

    public static class StepReceiver extends BroadcastReceiver {
        private Context context;
        /**
         * Null until register or setListener; onReceive ignores broadcasts while it is null.
         */
        private StepListener listener;

        public StepReceiver(Context context) {
            this.context = context;
        }

        public void setListener(StepListener listener) {
            this.listener = listener;
        }

        /**
         * Sets the listener before registering, so the first delivered broadcast already has a
         * target.
         */
        public void register(StepFilterConfigurer configurer, StepListener listener) {
            setListener(listener);
            registerFilter(configurer);
        }

        public void registerFilter(StepFilterConfigurer configurer) {
            IntentFilter updateFilter = new IntentFilter();
            configurer.configureFilter(updateFilter);
            // Uncategorized intents still match, since an intent matches when each of its own
            // categories is in the filter; so reset and stop arrive alongside categorized updates.
            updateFilter.addCategory(CATEGORY_MOTION);
            context.registerReceiver(this, updateFilter, "slife.permission.TRACK_MOTION", null);
        }

        public void registerStepActions() {
            registerFilter(new StepActionFilter(this));
        }

        /**
         * Undoes the registration made through registerFilter with this same context.
         */
        public void unregister() {
            context.unregisterReceiver(this);
        }

        public interface StepFilterConfigurer {
            void configureFilter(final IntentFilter filter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null) return;
            final String action = intent.getAction();
            if (action == null) return;

            // Any action outside these six falls through with no callback.
            if (action.equals(ACTION_STEP_UPDATE)) {
                // Missing extras read as 0: an update with step 120 and no fixedStep calls
                // onUpdate(120, 0).
                final int step = intent.getIntExtra("step", 0);
                final int fixedStep = intent.getIntExtra("fixedStep", 0);
                listener.onUpdate(step, fixedStep);
            } else if (action.equals(ACTION_STEP_RESET)) {
                listener.onReset();
            } else if (action.equals(ACTION_STEP_RELOAD)) {
                listener.onReload();
            } else if (action.equals(ACTION_STEP_REFRESH)) {
                listener.onRefresh();
            } else if (action.equals(ACTION_STEP_START)) {
                listener.onStart();
            } else if (action.equals(ACTION_STEP_STOP)) {
                listener.onStop();
            }
        }
    }

    public static class StepSender {
        private Context context;

        public StepSender(Context context) {
            this.context = context;
        }

        public void sendUpdate(int step, int fixedStep) {
            final Intent intentUpdate = new Intent(ACTION_STEP_UPDATE);
            intentUpdate.putExtra("step", step);
            intentUpdate.putExtra("fixedStep", fixedStep);
            // Only updates get CATEGORY_MOTION; the other sends go through sendAction without it.
            sendCategorized(intentUpdate);
        }
        public void sendReset() {
            sendAction(ACTION_STEP_RESET);
        }
        public void sendReload() {
            sendAction(ACTION_STEP_RELOAD);
        }
        public void sendRefresh() {
            sendAction(ACTION_STEP_REFRESH);
        }
        public void sendStart() {
            sendAction(ACTION_STEP_START);
        }
        public void sendStop() {
            sendAction(ACTION_STEP_STOP);
        }

        private void sendAction(String action) {
            // The permission limits delivery to receivers holding slife.permission.TRACK_MOTION.
            context.sendBroadcast(new Intent(action), "slife.permission.TRACK_MOTION");
        }

        private void sendCategorized(Intent intent) {
            intent.addCategory(CATEGORY_MOTION);
            context.sendBroadcast(intent, "slife.permission.TRACK_MOTION");
        }

    }
}

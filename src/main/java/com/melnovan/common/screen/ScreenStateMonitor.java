/*
 * Relays screen on, screen off and unlock broadcasts to one listener. The first setListener call
 * registers the monitor itself as a receiver on the stored context. Later calls only swap the
 * listener, and onReceive reads whichever listener is current when a broadcast arrives, dropping
 * broadcasts while none is set.
 */
package com.melnovan.common.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Forwards screen on, screen off and unlock broadcasts to a listener. These broadcasts reach only
 * receivers registered in code, so the receiver lives on the application context.
 */
public class ScreenStateMonitor extends BroadcastReceiver {

    private final Context context;

    private ScreenStateListener listener;

    private boolean registered;

    public ScreenStateMonitor(Context context) {
        // Falls back to the given context when it has no application context, so registration has
        // a context to use either way.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
        // The registered flag keeps a second setListener call from registering the same receiver
        // again.
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(this, filter);
            registered = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (listener == null || action == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            listener.onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            listener.onScreenOff();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            listener.onUserPresent();
        }
    }
}

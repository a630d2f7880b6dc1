/*
 * Base for notifiers: the constructor stores the application context and the system
 * NotificationManager, and createPendingIntent builds intents that open an activity when a
 * notification is tapped.
 */
package com.melnovan.slife.ui.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melnovan.slife.SlifeApplication;

/**
 * Base functions for creating notifications.
 */
public abstract class BaseNotifier {

    protected Context context;
    protected NotificationManager notificationManager;

    protected BaseNotifier() {
        context = SlifeApplication.getInstance();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public PendingIntent createPendingIntent(Class<?> targetClass, String action) {
        Intent intent = new Intent(context, targetClass);
        // If the target activity is already in the task, activities above it are closed and that
        // instance receives the intent instead of a new copy being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (action != null) {
            intent.setAction(action);
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, calls for the same target and action share
        // one PendingIntent, and its extras are replaced.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}

// Stand-in for Google Play services' com.google.android.gms.location.ActivityRecognitionClient:
// there is no recognition engine here, so a request is accepted and no result is ever sent; results
// reach the app only when someone sends an ActivityRecognitionResult through the PendingIntent.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesClient;

public class ActivityRecognitionClient extends GooglePlayServicesClient {

    public ActivityRecognitionClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        super(context, callbacks, failedListener);
    }

    public void requestActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }
}

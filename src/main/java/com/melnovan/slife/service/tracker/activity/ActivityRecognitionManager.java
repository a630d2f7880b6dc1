/*
 * Registers for Play services activity-recognition updates every 10 seconds, delivered to
 * ActivityRecognitionIntentService through a PendingIntent. start only begins connecting; the
 * request itself is made in onConnected, and the client is disconnected right after. The client
 * and the PendingIntent are built lazily and cached. onDisconnected drops the client, so the next
 * getClient builds a new one.
 */
package com.melnovan.slife.service.tracker.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.ActivityRecognitionClient;

public class ActivityRecognitionManager implements GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener {

    /**
     * Milliseconds between requested updates, passed as the detection interval.
     */
    public static final int UPDATE_INTERVAL_MS = 10000;

    private Context context;

    /**
     * Null until the first request builds one, unless a caller sets its own through
     * setPendingIntent first.
     */
    private PendingIntent pendingIntent;

    private ActivityRecognitionClient client;

    public ActivityRecognitionManager(Context context) {
        this.context = context;
        this.pendingIntent = null;
        this.client = null;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void start() {
        this.connect();
    }

    private void requestActivityUpdates() {
        PendingIntent pendingIntent = createPendingIntent();
        ActivityRecognitionClient client = getClient();
        // Needs a connected client, which is why this runs only from onConnected.
        client.requestActivityUpdates(UPDATE_INTERVAL_MS, pendingIntent);
        this.disconnect();
    }

    private void connect() {
        getClient().connect();
    }

    private ActivityRecognitionClient getClient() {
        if (client == null) {
            client = new ActivityRecognitionClient(context, this, this);
        }
        return client;
    }

    private void disconnect() {
        getClient().disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        this.requestActivityUpdates();
    }

    @Override
    public void onDisconnected() {
        client = null;
    }

    private PendingIntent createPendingIntent() {
        PendingIntent result;

        if (getPendingIntent() != null) {
            result = pendingIntent;
        } else {
            Intent intent = new Intent(context, ActivityRecognitionIntentService.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces
            // its extras, rather than creating a duplicate.
            result = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            setPendingIntent(result);
        }

        return result;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}

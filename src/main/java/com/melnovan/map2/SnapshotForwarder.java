/*
 * Hands the bitmap from one Google map snapshot request to the SnapshotListener given at
 * construction, unchanged; one forwarder is made per request.
 */
package com.melnovan.map2;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import com.melnovan.map.SnapshotListener;

class SnapshotForwarder implements GoogleMap.SnapshotReadyCallback {

    final AbstractGoogleMap owner;

    final SnapshotListener callback;

    SnapshotForwarder(AbstractGoogleMap owner, SnapshotListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        callback.onSnapshotReady(bitmap);
    }
}

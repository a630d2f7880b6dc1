/*
 * Callback given a Bitmap, registered through MapEngine.setSnapshotListener.
 */
package com.melnovan.map;

import android.graphics.Bitmap;

public interface SnapshotListener {
    void onSnapshotReady(Bitmap bitmap);
}

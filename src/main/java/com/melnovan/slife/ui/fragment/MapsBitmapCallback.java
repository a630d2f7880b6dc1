/*
 * First stage of sharing from the map screen. Once the map snapshot is ready, it starts a
 * background screenshot whose MapsShareCallback builds the final image. The fragment, activity and
 * tapped view are kept for that stage.
 */
package com.melnovan.slife.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.melnovan.map.SnapshotListener;
import com.melnovan.slife.share.ScreenshotUtil;
import com.melnovan.slife.ui.MapsActivity;

class MapsBitmapCallback implements SnapshotListener {
    final ShareDialogFragment fragment;
    final MapsActivity activity;
    final View view;

    MapsBitmapCallback(ShareDialogFragment fragment, MapsActivity activity, View view) {
        this.fragment = fragment;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        ScreenshotUtil.captureInBackground(new MapsShareCallback(this, bitmap));
    }
}

/*
 * Second stage of map sharing, holding the map snapshot. onStart hides the activity's buttons,
 * closes the dialog and reports the start. createBitmap draws the activity's share overlay on the
 * snapshot and adds the footer. onFinish shows the buttons again, reports the end and passes the
 * image on to be shared.
 */
package com.melnovan.slife.ui.fragment;

import android.graphics.Bitmap;

import com.melnovan.slife.share.ScreenshotUtil;

class MapsShareCallback implements ScreenshotUtil.ScreenshotCallback {
    final MapsBitmapCallback callback;
    final Bitmap bitmap;

    MapsShareCallback(MapsBitmapCallback callback, Bitmap bitmap) {

        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void onStart(ScreenshotUtil.ScreenshotTask task) {
        callback.activity.setButtonsVisible(false);
        callback.fragment.onShareCompleted(task);
    }

    @Override
    public Bitmap createBitmap(ScreenshotUtil.ScreenshotTask task) {

        Bitmap shareImage = null;
        // A null snapshot yields a null image, so saveShareImage dismisses the dialog instead of
        // sharing.
        if (bitmap != null) {

            shareImage = ScreenshotUtil.drawOverlay(callback.activity.getShareOverlay(), bitmap);

            shareImage = ScreenshotUtil.appendShareFooter(shareImage);
        }

        return shareImage;
    }

    @Override
    public void onFinish(ScreenshotUtil.ScreenshotTask task, Bitmap image) {
        callback.activity.setButtonsVisible(true);
        callback.fragment.onShareStarted(task);
        callback.fragment.saveShareImage(callback.activity, callback.view, image);
    }
}

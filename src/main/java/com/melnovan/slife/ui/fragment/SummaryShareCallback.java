/*
 * Screenshot callback for sharing from the summary screen. onStart closes the dialog and reports
 * the start. createBitmap captures the activity's share view, draws its share overlay on top and
 * adds the footer. onFinish reports the end and sends the image to saveShareImage with the tapped
 * item.
 */
package com.melnovan.slife.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.melnovan.slife.share.ScreenshotUtil;
import com.melnovan.slife.ui.SummaryActivity;

class SummaryShareCallback implements ScreenshotUtil.ScreenshotCallback {
    final ShareDialogFragment fragment;
    final SummaryActivity activity;
    final View view;

    SummaryShareCallback(ShareDialogFragment fragment, SummaryActivity activity, View view) {
        this.fragment = fragment;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart(ScreenshotUtil.ScreenshotTask task) {
        fragment.onShareCompleted(task);
    }

    @Override
    public Bitmap createBitmap(ScreenshotUtil.ScreenshotTask task) {

        Bitmap bitmap = ScreenshotUtil.getViewBitmap(activity.getShareView());
        // Overlay and footer are skipped on a failed capture, and the null result makes
        // saveShareImage dismiss the dialog.
        if (bitmap != null) {

            bitmap = ScreenshotUtil.drawOverlay(activity.getShareOverlay(), bitmap);

            bitmap = ScreenshotUtil.appendShareFooter(bitmap);
        }

        return bitmap;
    }

    @Override
    public void onFinish(ScreenshotUtil.ScreenshotTask task, Bitmap bitmap) {
        fragment.onShareStarted(task);
        fragment.saveShareImage(activity, view, bitmap);
    }
}

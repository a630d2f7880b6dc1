/*
 * Screenshot callback for sharing from the home screen. onStart closes the share dialog and
 * reports the start. createBitmap captures the view of the activity's current fragment and adds
 * the share footer. onFinish reports the end and passes the image, with the tapped share item, to
 * saveShareImage.
 */
package com.melnovan.slife.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.melnovan.slife.share.ScreenshotUtil;
import com.melnovan.slife.ui.HomeActivity;

class HomeShareCallback implements ScreenshotUtil.ScreenshotCallback {
    final ShareDialogFragment fragment;
    final HomeActivity activity;
    final View view;

    HomeShareCallback(ShareDialogFragment fragment, HomeActivity activity, View view) {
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

        Bitmap bitmap = ScreenshotUtil.getViewBitmap(activity.getCurrentFragment().getView());
        // A failed capture stays null and reaches saveShareImage, which then only dismisses the
        // dialog.
        if (bitmap != null) {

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

/*
 * Links one share click to ScreenshotUtil: it forwards the task's start and finish to the
 * controller's listener, draws captureView to a bitmap with a share footer, and hands the result
 * to saveShareImage with the pressed button.
 */
package com.melnovan.slife.ui.home.share;

import android.graphics.Bitmap;
import android.view.View;

import com.melnovan.slife.share.ScreenshotUtil;

class ShareCaptureHandler implements ScreenshotUtil.ScreenshotCallback {
	
	final HomePedometerController controller;
	final View captureView;
	final View anchorView;
	
	ShareCaptureHandler(HomePedometerController controller,
			View captureView, View anchorView) {
		this.controller = controller;
		this.captureView = captureView;
		this.anchorView = anchorView;
	}
	
	@Override
	public void onStart(ScreenshotUtil.ScreenshotTask screenshotTask) {
		controller.notifyShareStart(screenshotTask);
	}

	@Override
	public Bitmap createBitmap(ScreenshotUtil.ScreenshotTask screenshotTask) {
		Bitmap bitmap = ScreenshotUtil.getViewBitmap(captureView);
		// The footer is added only to a real bitmap; a null capture passes on as null, and
		// saveShareImage then does nothing.
		return (bitmap != null ? ScreenshotUtil.appendShareFooter(bitmap) : bitmap);
	}

	@Override
	public void onFinish(ScreenshotUtil.ScreenshotTask screenshotTask, Bitmap bitmap) {
		controller.notifyShareEnd(screenshotTask);
		controller.saveShareImage(anchorView, bitmap);
	}
}

/*
 * Captures the home list panel as one image for the details share, adds the share footer, and
 * reports start and end through the presenter. The presenter passes the panel as view and the
 * pressed option as shareView. The panel must be a ListView for the cast in createBitmap.
 */
package com.melnovan.slife.ui.home.share;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import com.melnovan.slife.share.ScreenshotUtil;
import com.melnovan.slife.share.ScreenshotUtil.ScreenshotCallback;
import com.melnovan.slife.share.ScreenshotUtil.ScreenshotTask;

class ShareListViewCallback implements ScreenshotCallback {

	final HomeSummaryPresenter presenter;

	final View view;

	final View shareView;

	ShareListViewCallback(HomeSummaryPresenter presenter, View view,
												View shareView) {

		this.presenter = presenter;
		this.view = view;
		this.shareView = shareView;
	}

	@Override
	public void onStart(ScreenshotTask task) {

		presenter.notifyShareStarted(task);
	}

	@Override
	public Bitmap createBitmap(ScreenshotTask task) {

		// The capture is handed -1 for its second argument. A null result skips the footer and
		// later shares nothing.
		Bitmap content = ScreenshotUtil.captureListView((ListView) view, -1);
		if (content != null) {
			content = ScreenshotUtil.appendShareFooter(content);
		}

		return content;
	}

	@Override
	public void onFinish(ScreenshotTask task, Bitmap bitmap) {

		presenter.notifyShareFinished(task);
		// The pressed option view, not the panel, is passed on for sharing.
		presenter.saveShareImage(shareView, bitmap);
	}
}

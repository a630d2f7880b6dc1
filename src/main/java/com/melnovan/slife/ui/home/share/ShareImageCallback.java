/*
 * Builds the summary share image by rendering the day's four stats with ShareSummaryRenderer
 * rather than capturing the screen, then adds the share footer. The hooks report start and end to
 * the presenter, and the finished image goes to saveShareImage. The day data comes from the
 * presenter's held DayDetail, so with none set the result is null and nothing is shared.
 */
package com.melnovan.slife.ui.home.share;

import android.graphics.Bitmap;
import android.view.View;

import com.melnovan.slife.pager.detail.DayDetail;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.share.ScreenshotUtil;
import com.melnovan.slife.share.ScreenshotUtil.ScreenshotCallback;
import com.melnovan.slife.share.ScreenshotUtil.ScreenshotTask;
import com.melnovan.slife.storage.dao.BaseDao;

class ShareImageCallback implements ScreenshotCallback {

	final HomeSummaryPresenter presenter;

	final View view;

	ShareImageCallback(HomeSummaryPresenter presenter, View view) {

		this.presenter = presenter;
		this.view = view;
	}

	@Override
	public void onStart(ScreenshotTask task) {

		presenter.notifyShareStarted(task);
	}

	@Override
	public Bitmap createBitmap(ScreenshotTask task) {

		final ShareSummaryRenderer renderer = new ShareSummaryRenderer(presenter.activity);
		final DayDetail detail = presenter.getData();

		Bitmap content = null;
		if (detail != null) {

			final DailyReport stats = detail.getDay();
			renderer.setDate(BaseDao.parseDate(stats.getDate()));
			renderer.showCalorieCircle(stats.getCalories());
			renderer.showWalkCircle(stats.getStep() + stats.getFixedStep());
			renderer.showDistanceCircle(stats.getDistance());
			renderer.showTimeCircle((int) (stats.getTime() / 1000));

			content = renderer.renderBitmap();

			if (content != null) {
				content = ScreenshotUtil.appendShareFooter(content);
			}
		}

		return content;
	}

	@Override
	public void onFinish(ScreenshotTask task, Bitmap bitmap) {

		presenter.notifyShareFinished(task);
		presenter.saveShareImage(view, bitmap);
	}
}

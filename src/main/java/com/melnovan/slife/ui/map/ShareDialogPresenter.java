/*
 * Shows the share dialog and tracks the screenshot task that the dialog runs. It masks the
 * activity while a snapshot is in progress and lets callers cancel it. The presenter passes itself
 * to the dialog as the SnapshotListener. Showing the dialog and handling start and end do nothing
 * while no activity is set.
 */
package com.melnovan.slife.ui.map;

import com.melnovan.slife.R;
import com.melnovan.slife.share.ScreenshotUtil;
import com.melnovan.slife.ui.BaseActivity;
import com.melnovan.slife.ui.listener.SnapshotListener;
import com.melnovan.slife.ui.fragment.ShareDialogFragment;

public class ShareDialogPresenter implements SnapshotListener {
	public static final String SHARE_TAG = "dlg_share";

	private BaseActivity activity;
	private ScreenshotUtil.ScreenshotTask snapshot;

	public ShareDialogPresenter() {}

	public ShareDialogPresenter(BaseActivity activity) {
		setActivity(activity);
	}

	/**
	 * This returns this, so it can be chained right after the no-argument constructor.
	 */
	public ShareDialogPresenter setActivity(BaseActivity activity) {
		this.activity = activity;
		return this;
	}

	public void showDialog() {
		if (activity != null) {
			ShareDialogFragment
				.newInstance(this)
				.show(activity.getSupportFragmentManager(), SHARE_TAG);
		}
	}

	@Override
	public void onSnapshotStart(ScreenshotUtil.ScreenshotTask task) {
		if (activity != null) {
			this.snapshot = task;
			activity.showMask(R.string.SNAPSHOTTING);
		}
	}

	@Override
	public void onSnapshotEnd(ScreenshotUtil.ScreenshotTask task) {
		if (activity != null) {
			activity.hideMask();
			this.snapshot = null;
		}
	}

	/**
	 * This returns true only when a task is recorded and reports that it has started. Dropping the
	 * reference makes a second call return false. The mask is not hidden here.
	 */
	public boolean cancelSnapshot() {
		boolean result = false;

		if (this.snapshot != null && this.snapshot.isStarted()) {
			this.snapshot.cancelTask();
			this.snapshot = null;

			result = true;
		}

		return result;
	}
}

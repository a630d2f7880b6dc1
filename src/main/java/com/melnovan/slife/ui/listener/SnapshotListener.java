/*
 * Callbacks fired around a screenshot task: one when the task starts and one when it ends.
 */
package com.melnovan.slife.ui.listener;

import com.melnovan.slife.share.ScreenshotUtil;

public interface SnapshotListener {
	public void onSnapshotStart(ScreenshotUtil.ScreenshotTask task);
	public void onSnapshotEnd(ScreenshotUtil.ScreenshotTask task);
}

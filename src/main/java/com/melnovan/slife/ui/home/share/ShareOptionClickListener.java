/*
 * Sends a share-item click to summary or details sharing, based on the radio option checked at
 * click time. With no option checked or any other id, the click does nothing.
 */
package com.melnovan.slife.ui.home.share;

import android.view.View;

import com.melnovan.slife.R;

class ShareOptionClickListener implements View.OnClickListener {

	final HomeSummaryPresenter summary;

	/**
	 * The list panel, passed on to shareDetails for capture.
	 */
	final View view;

	ShareOptionClickListener(HomeSummaryPresenter summary, View view) {

		this.summary = summary;
		this.view = view;
	}

	@Override
	public void onClick(View shareView) {

		switch (summary.optionsGroup.getCheckedRadioButtonId()) {
			case R.id.opt_summary:
				summary.shareSummary(shareView);
				break;
			case R.id.opt_details:
				summary.shareDetails(shareView, view);
				break;
			default:
				break;
		}
	}
}

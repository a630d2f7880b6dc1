/*
 * Click listener that runs the owning activity's back handling only for the view with the
 * back-button id; clicks from any other view do nothing.
 */
package com.melnovan.slife.ui;

import android.view.View;

import com.melnovan.slife.R;

class BackClickListener implements View.OnClickListener {

	final TitleBarActivity activity;

	BackClickListener(TitleBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_back:
			activity.onBackPressed();
			break;

		default:
			break;
		}
	}

}

/*
 * Shows the splash layout, then routes the user to the first unfinished setup step. If the
 * database reports a pending app state upgrade, a SplashLoadTask gets the activity and database;
 * otherwise SplashFinishRunnable is posted after one second. navigateNext checks guide, sensor
 * test and profiles in that order, starts the matching screen and finishes the splash; back
 * presses are ignored.
 */
package com.melnovan.slife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;

import com.melnovan.slife.R;
import com.melnovan.slife.database.DatabaseHelper;
import com.melnovan.slife.model.AppSettings;

public class SplashActivity extends BaseActivity {

	private static final long SPLASH_DELAY_MS = 1000L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		decideNextPage();
	}

	private void decideNextPage() {
		// 延迟跳转
		DatabaseHelper db = DatabaseHelper.getInstance(this);
		if (db.isAppStateUpgradePending()) {
			new SplashLoadTask(this, db).execute();
		} else {
			new Handler().postDelayed(new SplashFinishRunnable(this), SPLASH_DELAY_MS);
		}
	}

	final void showUpgradingView() {
		// Once a ViewStub is inflated it leaves the hierarchy, so later calls find the inflated
		// view by id instead of inflating again.
		View upgradingView = findViewById(R.id.splash_upgrading);
		if (upgradingView == null) {
			upgradingView = ((ViewStub) findViewById(R.id.stub_splash_upgrading)).inflate();
		}
		upgradingView.setVisibility(View.VISIBLE);
	}

	final void navigateNext() {
		AppSettings settings = AppSettings.getInstance(this);
		// The order matters: guide, then sensor test, then profiles; only a user who has finished
		// all three reaches the plain home screen.
		if (!settings.isHomeGuideFinished()) {
			// 新用户流程
			// 跳转到引导页面
			Intent intent = new Intent(this, GuideActivity.class);
			intent.putExtra("from_home", false);
			startActivity(intent);
		} else if (!settings.isSensorTestFinished()) {
			// 跳转到传感器测试页面
			startActivity(new Intent(this, SensorTestActivity.class));
		} else if (!settings.isProfilesFinished()) {
			// 跳到Home页面
			Intent intent = new Intent(this, HomeActivity.class);
			intent.putExtra("from_home", false);
			intent.putExtra("home_content", 3);
			startActivity(intent);
		} else {
			startActivity(new Intent(this, HomeActivity.class));
		}
		// Finishing keeps the splash out of the back stack.
		finish();
	}

	@Override
	public void onBackPressed() {
		// 不允许后退
	}
}

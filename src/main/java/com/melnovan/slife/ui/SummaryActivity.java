/*
 * Summary screen that shows day, week and month views in one ViewPager, switched by a radio group;
 * each option binds its own adapter. A date tap on any page returns the chosen date as a formatted
 * "result_date" extra and closes the screen. While the app is tracking, the day option is hidden
 * and no day adapter is built, so week is checked first. Share and back both go through a share
 * dialog presenter. On back, it gets the first chance to cancel a snapshot before the screen
 * closes.
 */
package com.melnovan.slife.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melnovan.common.util.DisplayUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.storage.dao.BaseDao;
import com.melnovan.slife.ui.map.ShareDialogPresenter;
import com.melnovan.slife.ui.summary.MonthColumnAdapter;
import com.melnovan.slife.ui.summary.MonthSummaryAdapter;
import com.melnovan.slife.ui.summary.SummaryPageAdapter;
import com.melnovan.slife.ui.summary.WeekSummaryAdapter;

import java.util.Date;

public class SummaryActivity extends ContentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SummaryPageAdapter.OnDateClickListener {

	private TextView titleView;
	private RadioGroup optionGroup;
	private ImageButton closeButton;
	private ImageButton shareButton;
	private ViewPager pager;

	private MonthColumnAdapter dayAdapter;
	private WeekSummaryAdapter weekAdapter;
	private MonthSummaryAdapter monthAdapter;
	
	private ShareDialogPresenter shareHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Goes into ContentActivity's content area; the top bar is set separately on the next
		// line.
		setContentView(R.layout.activity_summary);

		setTopBar(R.layout.actionbar_summary);

    	// Must follow both layout calls, since the views initViews looks up come from those
    	// layouts.
    	initViews();
    	shareHelper = new ShareDialogPresenter(this);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText(R.string.ACTIVITY_TREND);

		optionGroup = (RadioGroup) findViewById(R.id.group_options);
		optionGroup.setOnCheckedChangeListener(this);

		closeButton = (ImageButton) findViewById(R.id.btn_summary_close);
		closeButton.setOnClickListener(this);

		shareButton = (ImageButton) findViewById(R.id.btn_summary_share);
		shareButton.setOnClickListener(this);

		pager = (ViewPager) findViewById(R.id.pager_summary);

		weekAdapter = new WeekSummaryAdapter(this, pager);
		weekAdapter.setListener(this);

		monthAdapter = new MonthSummaryAdapter(this, pager);
		monthAdapter.setListener(this);

		// While tracking, the day button is removed, the week button takes the left-end
		// background, and both side margins become 38 units converted to pixels by DisplayUtils.
		if (SlifeApplication.isTracking()) {
			optionGroup.findViewById(R.id.opt_day).setVisibility(View.GONE);
			optionGroup.findViewById(R.id.opt_week).setBackgroundResource(R.drawable.selector_option_summary_left);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) optionGroup.getLayoutParams();
			params.leftMargin = params.rightMargin = DisplayUtils.toPixelsRounded(optionGroup, 38);
			optionGroup.setLayoutParams(params);
			// Checking an option fires onCheckedChanged, which binds that option's adapter, so the
			// adapters must be created before these check calls.
			optionGroup.check(R.id.opt_week);
		} else {
			dayAdapter = new MonthColumnAdapter(this, pager);
			dayAdapter.setListener(this);
			optionGroup.check(R.id.opt_day);
		}
	}

	@Override
	public void onDateClick(Date date) {
		Intent data = new Intent();
		// Formatted with BaseDao.formatDate, so the caller receives a string, not a Date.
		data.putExtra("result_date", BaseDao.formatDate(date));

		setResult(RESULT_OK, data);
		// Goes through onBackPressed rather than finish, so the snapshot check and the exit
		// animation apply here too.
		onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_summary_close:
			onCloseClick(v);
			break;
		case R.id.btn_summary_share:
			onShareClick(v);
			break;
		default:
			break;
		}
	}

	public void onCloseClick(View v) {
		onBackPressed();
	}

	public View getShareView() {
		return getContainer();
	}

	public View getShareOverlay() {
		return getTopBar();
	}

	public void onShareClick(View v) {
		shareHelper.showDialog();
	}

	@Override
	public void onBackPressed() {
		// A true return means a snapshot was cancelled, and the back press is used up without
		// closing the screen.
		if (!shareHelper.cancelSnapshot()) {
			// If the superclass back handling throws, finish closes the screen anyway; the
			// fade/slide exit animation is applied in both cases.
			try {
				super.onBackPressed();
			} catch (Exception e) {
				finish();
			}
			overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int id = group.getCheckedRadioButtonId();
		switch (id) {
		case R.id.opt_day:
			bindAdapter(dayAdapter);
			break;
		case R.id.opt_week:
			bindAdapter(weekAdapter);
			break;
		case R.id.opt_month:
			bindAdapter(monthAdapter);
			break;
		default:
			break;
		}
	}

	private void bindAdapter(SummaryPageAdapter adapter) {
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(adapter);
		// Opens on the last page: with 12 pages, index 11 is selected.
		int last = adapter.getCount() - 1;
		pager.setCurrentItem(last);
		// Shows the page again 50 ms after layout, once the pager has built its views. Calling
		// onPageSelected straight after setAdapter can run before any page exists.
		pager.postDelayed(new SummaryPageRunnable(this, adapter, last), 50);
	}

}

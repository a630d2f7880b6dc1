/*
 * Shows the leaderboard for day, week and month, each held in its own LeaderboardAdapter. The
 * radio group switches which adapter the list shows. onCreateView starts all three fetches at once
 * behind a waiting dialog, and each LeaderboardDataCallback fills its adapter and calls
 * onLoadFinished, which closes the dialog once three results, good or bad, have arrived. Switching
 * periods never refetches; it only swaps adapters.
 */
package com.melnovan.slife.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.melnovan.common.cloud.LeaderboardUser;
import com.melnovan.slife.R;
import com.melnovan.slife.manager.CommonServices;
import com.melnovan.slife.manager.ScheduledReporter;
import com.melnovan.slife.ui.HomeActivity;
import com.melnovan.slife.ui.adapter.LeaderboardAdapter;
import com.melnovan.slife.ui.dialog.WaitingDialog;
import com.melnovan.slife.ui.map.ShareDialogPresenter;

public class LeaderboardFragment extends DetachSafeFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

	private HomeActivity activity;
	private LeaderboardPaneListener listener;

	/**
	 * Package-private so that LeaderboardDataCallback can set the items of the matching adapter.
	 */
	LeaderboardAdapter dayAdapter;
	LeaderboardAdapter weekAdapter;
	LeaderboardAdapter monthAdapter;

    private ShareDialogPresenter shareHelper;
	private RadioGroup periodGroup;
	private ListView listView;

	/**
	 * Set in onCheckedChanged to the period whose list is shown.
	 */
	private LeaderboardUser.Period period = LeaderboardUser.Period._Day;

	private WaitingDialog waitDialog;
	/**
	 * Number of fetches that have finished for the current view; it is reset to 0 in onCreateView
	 * before the three requests go out.
	 */
	private int loadedCount = 0;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

        try {
            this.activity = (HomeActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must inherit HomeActivity.");
        }

        try {
            listener = (LeaderboardPaneListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnActionBarListener.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View rootLayout = inflater.inflate(R.layout.fragment_leaderboard, container, false);

		View actionBarLayout = rootLayout.findViewById(R.id.actionbar_layout);
		actionBarLayout.findViewById(R.id.btn_pane).setOnClickListener(this);
		actionBarLayout.findViewById(R.id.btn_share).setOnClickListener(this);

		periodGroup = (RadioGroup)rootLayout.findViewById(R.id.group_options);
		periodGroup.setOnCheckedChangeListener(this);

		dayAdapter = new LeaderboardAdapter(activity);
        weekAdapter = new LeaderboardAdapter(activity);
        monthAdapter = new LeaderboardAdapter(activity);

        listView = (ListView)rootLayout.findViewById(R.id.listView);

		LayoutInflater flater = LayoutInflater.from(activity);
		// The separator views are added before setAdapter, as older ListView versions require for
		// header and footer views.
		View separatorView = flater.inflate(R.layout.layout_leader_list_line,null);
		listView.addHeaderView(separatorView);
		// A second separator is inflated because one view cannot be both header and footer.
		separatorView = flater.inflate(R.layout.layout_leader_list_line,null);
		listView.addFooterView(separatorView);

		listView.setAdapter(dayAdapter);
		// Clearing first makes the check a real change, so onCheckedChanged runs and sets period
		// and the day adapter even if the layout already checked opt_day.
		periodGroup.clearCheck();
		periodGroup.check(R.id.opt_day);

        waitDialog = new WaitingDialog(activity, R.style.WaitingDialog);
    	waitDialog.show();
    	loadedCount = 0;

		// Each fetch passes the matching total from ScheduledReporter as its count argument.
		loadLeaderboard(LeaderboardUser.Period._Day,
                ScheduledReporter.getInstance().getTodayTotal());
		loadLeaderboard(LeaderboardUser.Period._Week,
                ScheduledReporter.getInstance().getWeekTotal());
        loadLeaderboard(LeaderboardUser.Period._Month,
                ScheduledReporter.getInstance().getMonthTotal());

        shareHelper = new ShareDialogPresenter((HomeActivity) getActivity());

        return rootLayout;
	}

    /**
     * Each of the three callbacks calls this once. The dialog is dismissed when the count reaches
     * 3, and any later calls only raise the count.
     */
    final void onLoadFinished() {
		loadedCount++;
		if (loadedCount >= 3) {
    		waitDialog.dismiss();
		}
	}

	private void loadLeaderboard(LeaderboardUser.Period period, int count) {
		CommonServices.getInstance().getLeaderboard()
                .fetchLeaderboard(period, count, new LeaderboardDataCallback(this, period));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_pane:
			if (listener != null)
				listener.onLeaderBoardBtnPaneClick(v);
			break;

        case R.id.btn_share:
            shareHelper.showDialog();
            break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group's current selection is used rather than checkedId. After clearCheck it is -1,
        // which matches no case and leaves the list alone.
        switch(group.getCheckedRadioButtonId()) {
        case R.id.opt_day:
            period = LeaderboardUser.Period._Day;
            listView.setAdapter(dayAdapter);
            break;

        case R.id.opt_week:
            period = LeaderboardUser.Period._Week;
            listView.setAdapter(weekAdapter);
            break;

        case R.id.opt_month:
            period = LeaderboardUser.Period._Month;
            listView.setAdapter(monthAdapter);
            break;
        }
    }
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
        super.onPause();
    }

	@Override
	public void onDetach() {
        super.onDetach();
		// Both fields point to the activity; clearing them stops the fragment holding it after
		// detach.
		activity = null;
		listener = null;
	}

	public interface LeaderboardPaneListener {
		void onLeaderBoardBtnPaneClick(View v);
	}
}

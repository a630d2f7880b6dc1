/*
 * Runs the home screen: a ViewPager of day pages whose adapter depends on
 * SlifeApplication.isTracking(), wrapped behind HomePagerAdapter so that the fragment, the step
 * callback and the generator callbacks talk to either mode the same way. onCreateView wires the
 * buttons and the pager, subscribes to the "requestReadState" bus topic and registers a step
 * receiver, and onDestroyView undoes both. Step broadcasts reach pagerAdapter.onStepUpdated
 * through StepCounterCallback, generator start and end map to onShow and onHide, and activity
 * results from the summary and maps screens are passed on to the pager adapter. The newest day is
 * always the last pager page.
 */
package com.melnovan.slife.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.melnovan.common.Logger;
import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.constants.StatMode;
import com.melnovan.slife.constants.TransitionType;
import com.melnovan.slife.manager.CommonServices;
import com.melnovan.slife.manager.DataGenerator;
import com.melnovan.slife.pager.detail.DayDetail;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.receiver.NotificationBus;
import com.melnovan.slife.receiver.StepActions;
import com.melnovan.slife.storage.dao.BaseDao;
import com.melnovan.slife.ui.HomeActivity;
import com.melnovan.slife.ui.HtmlActivity;
import com.melnovan.slife.ui.MapsActivity;
import com.melnovan.slife.ui.SummaryActivity;
import com.melnovan.slife.ui.adapter.HomePageAdapter;
import com.melnovan.slife.ui.adapter.PedometerPagerAdapter;
import com.melnovan.slife.ui.adapter.SummaryPagerAdapter;
import com.melnovan.slife.ui.home.share.HomePedometerController;
import com.melnovan.slife.ui.home.share.HomeSummaryPresenter;

import java.util.Date;

public class HomeFragment extends DetachSafeFragment implements View.OnClickListener,
        DataGenerator.DataListener {

    static final String TAG = HomeFragment.class.getName();

    /**
     * Set in onAttach and cleared in onDetach. It is package-private because the logo click
     * listeners and RegenerateConfirmListener reach the data generator through it.
     */
    HomeActivity homeActivity;
    /**
     * Null until setupPager first runs in onCreateView. StepCounterCallback checks it for null
     * before use, and onResume may replace it by calling setupPager again.
     */
    HomePagerAdapter pagerAdapter;
    /**
     * Red-dot unread indicator in the action bar, shown or hidden by ReadStateListener when a read
     * state is published on the bus.
     */
    ImageView tipsView;

	private ViewPager pager;
	private ImageButton quickBackButton;
    private StepActions.StepReceiver stepReceiver;
	private HomePaneListener paneListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

        try {
            // Casting here fails fast if the fragment is attached to any other activity, since the
            // pager adapters and screen launches depend on HomeActivity.
            homeActivity = (HomeActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must inherit HomeActivity.");
        }

		try {
			// The pane button in onClick reports to this listener, which is the same activity
			// object.
			paneListener = (HomePaneListener) activity;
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
		// The view is inflated without attaching it to the container, because the fragment manager
		// adds the returned view itself.
		View rootLayout = inflater.inflate(R.layout.fragment_home, container, false);

		View actionBarLayout = rootLayout.findViewById(R.id.actionbar_layout);
		actionBarLayout.findViewById(R.id.btn_pane).setOnClickListener(this);
		actionBarLayout.findViewById(R.id.btn_week_view).setOnClickListener(this);
		tipsView = (ImageView) actionBarLayout.findViewById(R.id.tips);

		quickBackButton = (ImageButton) rootLayout.findViewById(R.id.btn_quick_back);
		// Starts hidden because setupPager selects the last page, where there is no newer page to
		// jump back to.
		quickBackButton.setVisibility(View.GONE);
		quickBackButton.setOnClickListener(this);

		pager = (ViewPager)rootLayout.findViewById(R.id.pager_home);
		// Page selections go to onPageChanged, which lets the active adapter refresh the page and
		// updates the quick-back button.
		pager.setOnPageChangeListener(new HomePageChangeListener(this));
        // The pager field must already be set here, because the HomePagerAdapter constructor
        // copies host.pager.
        setupPager();

        // In tracking mode the action bar background is cleared and the pager takes the action bar
        // colour instead.
        if (SlifeApplication.isTracking()) {
            actionBarLayout.setBackgroundResource(0);
            pager.setBackgroundResource(R.color.bg_actionbar);
        }

        bindLogoListeners(actionBarLayout.findViewById(R.id.img_logo));

        // The subscription is keyed by HomeFragment.class, and onDestroyView removes it with the
        // same key, so each view creation subscribes once and each destruction unsubscribes.
        NotificationBus.getInstance().subscribe(HomeFragment.class, new ReadStateListener(this),
                "requestReadState");

        stepReceiver = new StepActions.StepReceiver(getActivity());
        // The receiver stays registered until onDestroyView unregisters it. StepCounterCallback
        // forwards its updates to whichever pagerAdapter is current.
        stepReceiver.register(new ActionFilterSetter(this), new StepCounterCallback(this));

        return rootLayout;
    }

    /**
     * The logo becomes an on-demand generate (tap) and regenerate (long press) control only when
     * the hidden-functions setting is on; otherwise it has no listeners.
     */
    private void bindLogoListeners(View logoView) {
        if (SlifeApplication.getSettings().isHiddenFunc()) {
            logoView.setOnClickListener(new GenerateClickListener(this));
            logoView.setOnLongClickListener(new RegenerateLongClickListener(this));
        }
    }

    /**
     * Builds a new wrapper for the current mode, installs its PagerAdapter and selects the last
     * (newest) page. It is also called from onResume when data was not ready, which replaces the
     * whole adapter.
     */
    private void setupPager() {
        if (SlifeApplication.isTracking()) {
            pagerAdapter = new WeekPagerAdapter(this);
        } else {
            pagerAdapter = new DayPagerAdapter(this);
        }
        pager.setAdapter(pagerAdapter.createAdapter());
        // Last index: with 7 pages the pager opens on page 6.
        int page = pagerAdapter.getCount() - 1;
        pager.setCurrentItem(page);
        // report the initial page once the pager has settled
        pager.postDelayed(new ScrollToPageRunnable(this, page), 50);
    }
	
	@Override
	public void onResume(){
		super.onResume();
        // When the adapter already has data, a refresh in place keeps the current page. Otherwise
        // the pager is rebuilt, which jumps back to the newest page.
        if (pagerAdapter != null) {
            if (!pagerAdapter.isDataReady()) {
                setupPager();
            } else {
                pagerAdapter.refreshData();
            }
        }

        // Only a logged-in user's read state is fetched. ReadStateRequestCallback publishes the
        // answer on the bus, where ReadStateListener shows or hides tipsView.
        if (SlifeApplication.getAccountService().isLoggedIn()) {
            CommonServices.getInstance().getUserInfo().getRequestReadState(
                    new ReadStateRequestCallback(this));
        }
	}

	@Override
	public void onPause(){
        super.onPause();
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the bus subscriptions made under this class key, so a later onCreateView can
        // subscribe again without leaving a duplicate listener.
        NotificationBus.getInstance().unsubscribeAll(HomeFragment.class);
        stepReceiver.unregister();
        // Cleared so that nothing refers to a receiver that has been unregistered; the next
        // onCreateView makes a new one.
        stepReceiver = null;
    }

	@Override
	public void onDetach() {
        super.onDetach();
        // Both references point to the activity. Clearing them stops the fragment holding it after
        // detach, and onClick already checks paneListener for null.
        homeActivity = null;
		paneListener = null;
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only DayPagerAdapter acts on the result codes (1 from openSummary, 2 from openMaps);
        // WeekPagerAdapter keeps the empty base method.
        pagerAdapter.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_pane:
			if (paneListener != null)
				paneListener.onHomeBtnPaneClick(v);
			break;

		case R.id.btn_week_view:
			openSummary();
			break;

		case R.id.btn_quick_back:
			// Scrolls with animation to the newest day. The page change then hides this button
			// again through updateQuickBackVisibility.
			pager.setCurrentItem(pagerAdapter.getCount() - 1, true);
			break;

		default:
			break;
		}
	}

    @Override
    public void onGenerateStart() {
        // Generator start and end are passed to the active adapter: in day mode the current card
        // is activated, and on end both modes refresh their data.
        pagerAdapter.onShow();
    }

    @Override
    public void onGenerateEnd() {
        pagerAdapter.onHide();
    }

    private void openSummary() {
		// Request code 1 is answered in DayPagerAdapter.onActivityResult, which moves the pager to
		// the date the summary returns.
		Intent intent = new Intent(homeActivity, SummaryActivity.class);
		// request code 1: summary
		startActivityForResult(intent, 1);

		homeActivity.overrideTransition(TransitionType.BOTTOM_TO_TOP);
	}
	
	private void openMaps(long dayId, long activityId) {
		Intent intent = new Intent(homeActivity, MapsActivity.class);
		// The maps screen receives the day's report id and the chosen activity's id. A RESULT_OK
		// with code 2 makes DayPagerAdapter refresh the page and regenerate that day's report.
		intent.putExtra("daily_report_id", dayId);
		intent.putExtra("activity_id", activityId);
		// request code 2: maps
		startActivityForResult(intent, 2);

        homeActivity.overrideTransition(TransitionType.RIGHT_TO_LEFT);
	}

    /**
     * Show offline page.
     */
    private void openOfflineHelp() {
        // Opens a local HTML page through HtmlActivity, with the file name and the app title as
        // extras. It is started without a request code, so it sends no result back.
        Intent intent = new Intent(homeActivity, HtmlActivity.class);
        intent.putExtra("html", "slifeoff.html");
        intent.putExtra("title", getString(R.string.SLIFE_APP));
        startActivity(intent);
        homeActivity.overrideTransition(TransitionType.RIGHT_TO_LEFT);
    }

	/**
	 * Reached both from HomePageChangeListener and from ScrollToPageRunnable after setupPager, so
	 * the initial page gets the same refresh as one the user swipes to.
	 */
	public void onPageChanged(int position) {
        pagerAdapter.onPageSelected(position);
        // In tracking mode the quick-back button is never updated, so it stays GONE as
        // onCreateView left it.
        if (!SlifeApplication.isTracking()) {
            updateQuickBackVisibility(position);
        }
	}

	private void updateQuickBackVisibility(int position) {
		// The button shows on any page older than the newest. With 7 pages, position 4 shows it
		// and position 6 hides it.
		boolean needShow = position < pagerAdapter.getCount() - 1;
        quickBackButton.setVisibility(needShow ? View.VISIBLE : View.GONE);
	}

    /**
     * Mode-neutral wrapper around the real PagerAdapter. The constructor copies host.homeActivity
     * and host.pager, so it must be built after onAttach and after the pager field is set. The
     * optional hooks default to doing nothing.
     */
    static abstract class HomePagerAdapter {

        protected HomeFragment host;
        protected HomeActivity activity;
        protected ViewPager pager;

        public HomePagerAdapter(HomeFragment host) {
            this.host = host;
            this.activity = host.homeActivity;
            this.pager = host.pager;
        }

        public abstract PagerAdapter createAdapter();

        public abstract int getCount();

        public abstract boolean isDataReady();

        public abstract void refreshData();

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        public void onPageSelected(int page) {
        }

        public void onStepUpdated(int step, int fixedStep) {
        }

        public void onShow() {
        }

        public void onHide() {
        }
    }

    /**
     * Tracking mode: wraps PedometerPagerAdapter and uses the activity's back handler as its
     * presenter. When the adapter reports a selected position, a generation is started.
     */
    private static class WeekPagerAdapter extends HomePagerAdapter
            implements PedometerPagerAdapter.PositionListener {

        private PedometerPagerAdapter adapter;

        public WeekPagerAdapter(HomeFragment host) {
            super(host);
            adapter = new PedometerPagerAdapter(activity);
            adapter.setPresenter(activity.getBackHandler());
            adapter.setPositionListener(this);
        }

        @Override
        public PagerAdapter createAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public boolean isDataReady() {
            return adapter.hasData();
        }

        @Override
        public void refreshData() {
            adapter.refresh();
        }

        @Override
        public void onPageSelected(int page) {
            // The holder may be null, and its DayDetail may not be loaded yet; in either case
            // nothing is redrawn. Otherwise the progress display is reset and the current metric
            // is replayed for that day.
            HomePedometerController controller = adapter.getPedometerViewHolder(page);
            if (controller != null) {
                DayDetail detail = controller.getData();
                if (detail != null) {
                    DailyReport day = detail.getDay();
                    StatMode category = controller.getCurrentMetric();
                    controller.resetProgress();
                    controller.showMetric(category, day);
                }
            }
        }

        @Override
        public void onStepUpdated(int step, int fixedStep) {
            // Live step counts apply only to the newest day, the last page. With 7 pages that is
            // index 6.
            int latestPosition = adapter.getCount() - 1;
            HomePedometerController controller = adapter.getPedometerViewHolder(latestPosition);
            if (controller != null && controller.getData() != null) {
                // Skipped until the latest holder has its DayDetail, as in onPageSelected.
                DailyReport report = controller.getData().getDay();
                // Only the total is compared. For example, a stored 1000 + 200 and an update of
                // 1100 + 100 both give 1200, so the report keeps its old split and nothing is
                // redrawn.
                if (report.getStep() + report.getFixedStep() != step + fixedStep) {
                    report.setStep(step);
                    report.setFixedStep(fixedStep);

                    // The report is always updated, but it is animated only when the user is on
                    // the newest page and viewing the walk metric.
                    if (pager.getCurrentItem() == latestPosition) {
                        if (controller.getCurrentMetric() == StatMode.WALK) {
                            controller.showMetricAnimated(StatMode.WALK, report, false);
                        }
                    }
                }
            }
        }

        @Override
        public void onHide() {
            // Runs on generator end, so the pages reload what the generation produced.
            adapter.refresh();
        }

        @Override
        public void onPositionSelected(int position) {
            activity.getDataGenerator().generate();
        }
    }

    /**
     * Day (non-tracking) mode: wraps SummaryPagerAdapter, which reports item clicks and long
     * presses back here as a HomePagerListener. This is the only wrapper that handles activity
     * results.
     */
    private static class DayPagerAdapter extends HomePagerAdapter
            implements SummaryPagerAdapter.HomePagerListener {

        private SummaryPagerAdapter adapter;

        public DayPagerAdapter(HomeFragment host) {
            super(host);
            adapter = new SummaryPagerAdapter(activity);
            adapter.setDrawerListener(activity.getBackHandler());
            adapter.setListener(this);
        }

        @Override
        public PagerAdapter createAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public boolean isDataReady() {
            return adapter.isReady();
        }

        @Override
        public void refreshData() {
            adapter.refresh();
        }

        @Override
        public void onPageSelected(int position) {
            // The card or its data may be missing, for example before the page has loaded; in that
            // case the page is left as it is.
            HomeSummaryPresenter summaryViewHolder = adapter.getCardAt(position);
            if (summaryViewHolder != null) {
                DayDetail detail = summaryViewHolder.getData();
                if (detail != null) {
                    DailyReport report = detail.getDay();
                    StatMode category = summaryViewHolder.getCategory();

                    // Walk and calorie values are shown through the "as unknown" display. Walk
                    // uses the total of step and fixed step (3000 + 500 shows 3500); every other
                    // category is redrawn with updateStats.
                    if (category == StatMode.WALK) {
                        int step = report.getStep();
                        summaryViewHolder.showStepsAsUnknown(step + report.getFixedStep());
                    } else if (category == StatMode.CALORIE) {
                        summaryViewHolder.showCalorieAsUnknown(report.getCalories());
                    } else {
                        summaryViewHolder.updateStats(category, report);
                    }
                }
            }
        }

        @Override
        public void onStepUpdated(int step, int fixedStep) {
            int latestPosition = adapter.getCount() - 1;
            HomeSummaryPresenter summaryViewHolder = adapter.getCardAt(latestPosition);
            if (summaryViewHolder != null && summaryViewHolder.getData() != null) {
                int totalSteps = step + fixedStep;
                DailyReport report = summaryViewHolder.getData().getDay();
                // If the totals are equal the method returns early, so a repeated broadcast with
                // the same total changes nothing and does not bounce the view.
                if (report.getStep() + report.getFixedStep() == totalSteps) {
                    return;
                }

                // Both fields are written even when the user is on an older page, so the newest
                // card is current when they return to it.
                report.setStep(step);
                report.setFixedStep(fixedStep);

                if (pager.getCurrentItem() == latestPosition) {
                    // The step figure is redrawn only on the walk category, but the circle bounce
                    // below happens for every category.
                    if (summaryViewHolder.getCategory() == StatMode.WALK) {
                        summaryViewHolder.showSteps(totalSteps);
                    }

                    View view = adapter.getCircleViewAt(latestPosition);
                    if (view != null) {
                        adapter.bounceView(view);
                    }
                }
            }
        }

        @Override
        public void onShow() {
            // Runs on generator start and activates the current page; onHide deactivates it again
            // and then reloads the data.
            adapter.activateCurrent();
        }

        @Override
        public void onHide() {
            adapter.deactivateCurrent();
            adapter.refresh();
        }

        @Override
        public void onPageItemClick(int page, int position) {
            HomeSummaryPresenter summaryViewHolder = adapter.getCardAt(page);
            if (summaryViewHolder == null) {
                return;
            }
            // Any failure in this lookup, such as data not yet loaded or a position past the end
            // of the item list, is logged under TAG instead of crashing the click.
            try {
                DailyReport report = summaryViewHolder.getData().getDay();
                HomePageAdapter itemAdapter = adapter.getAdapterAt(page);
                if (itemAdapter != null) {
                    HomePageAdapter.HomeItem item = itemAdapter.getItems().get(position);
                    // Footer rows carry no event, so clicks on them are ignored.
                    if (!item.isFooter()) {
                        Activity2 activity2 = item.getEvent();
                        int moveType = activity2.getMoveType();
                        // Basic motion states open the map for that activity, and an app-exit
                        // entry opens the offline help page. Other move types do nothing.
                        if (MotionState.isBasicState(moveType)) {
                            host.openMaps(report.getId(), activity2.getId());
                        } else if (MotionState.isAppExit(moveType)) {
                            host.openOfflineHelp();
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "Error when onItemClick(): " + e.getMessage());
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            switch (requestCode) {
                case 2:
                    if (resultCode == Activity.RESULT_OK) {
                        // Code 2 comes from openMaps. The page that is current when the result
                        // arrives is refreshed, and its day's report is regenerated through the
                        // data generator.
                        int page = pager.getCurrentItem();
                        HomePageAdapter homeAdapter = adapter.getAdapterAt(page);
                        if (homeAdapter != null) {
                            adapter.refreshPage(page);
                            homeAdapter.notifyDataSetChanged();
                        }

                        HomeSummaryPresenter summaryViewHolder = adapter.getCardAt(page);
                        if (summaryViewHolder != null && summaryViewHolder.getData() != null) {
                            DailyReport report = summaryViewHolder.getData().getDay();
                            activity.getDataGenerator().generateReport(report.getId());
                        }
                    }
                    break;
                case 1:
                    if (resultCode == Activity.RESULT_OK) {
                        // Code 1 comes from openSummary. The selected date arrives as the
                        // "result_date" extra and is parsed with BaseDao.parseDate.
                        String reportDate = data.getStringExtra("result_date");
                        int today = DateUtils.daysBetween(BaseDao.parseDate(reportDate), new Date());
                        int lastIndex = adapter.getCount() - 1;
                        // The target is lastIndex minus the day count, clamped to [0, lastIndex].
                        // With lastIndex 29, a count of 3 gives page 26, a count of 40 gives 0,
                        // and a negative count gives 29.
                        int page = Math.max(0, Math.min(lastIndex, lastIndex - today));
                        pager.setCurrentItem(page, false);
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onPageLongPress(int page) {
            // A long press on any page starts a generation run, the same call the tracking adapter
            // makes on position selection.
            activity.getDataGenerator().generate();
        }
    }

    /**
     * Must be implemented by the host activity; onAttach casts the activity to it and onClick
     * reports the pane button through it.
     */
    public interface HomePaneListener {
        void onHomeBtnPaneClick(View v);
    }

	/**
	 * Forwards only onPageSelected. The scroll callbacks are not needed, so they are empty.
	 */
	private static class HomePageChangeListener implements ViewPager.OnPageChangeListener {
        private HomeFragment homeFragment;

        public HomePageChangeListener(HomeFragment homeFragment) {
            this.homeFragment = homeFragment;
        }

        @Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
            homeFragment.onPageChanged(position);
		}
	}
}

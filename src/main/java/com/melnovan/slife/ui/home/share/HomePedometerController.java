/*
 * Drives the home pedometer screen. It finds the header, circle and footer views inside the given
 * HomePedometer, and showMetricAnimated then binds one DailyReport to them for the chosen metric.
 * Two ProgressAnimator instances move the step and calorie dashed bars toward the report's share
 * of the goals read from AppSettings. The currentMetric field remembers the last metric shown, so
 * showRecord can redraw a new report in the same mode. A share click goes from ShareMenu to
 * ShareClickListener to startShareCapture, and its ShareCaptureHandler reports start and end to
 * the optional SnapshotListener and passes the finished bitmap to saveShareImage.
 */
package com.melnovan.slife.ui.home.share;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.melnovan.common.util.DisplayUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.constants.StatMode;
import com.melnovan.slife.pager.detail.DayDetail;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.share.ScreenshotUtil;
import com.melnovan.slife.share.ShareHelper;
import com.melnovan.slife.ui.holder.DescViewHolder;
import com.melnovan.slife.ui.holder.StatsViewHolder;
import com.melnovan.slife.ui.listener.SnapshotListener;
import com.melnovan.slife.ui.widget.DashedProgressBar;
import com.melnovan.slife.ui.widget.HomePedometer;

import java.util.Date;

/**
 * A controller for HomePedometer.
 * 
 */
public class HomePedometerController extends DataHolder<DayDetail> {
	
	/**
	 * Longest progress animation, used only when a bar sweeps the full 0-to-1 range; shorter
	 * changes get a square-root fraction of it.
	 */
	static final int ANIMATION_DURATION = 1500;			// 1500ms

	private Activity activity;
	/**
	 * Supplies the step and calorie goals used as denominators for the progress ratios.
	 */
	private AppSettings goals;
	private TextView dateText;
	/**
	 * Three footer rows, filled with food comparisons in calorie mode and with distance
	 * comparisons otherwise.
	 */
	private DescViewHolder[] descriptionItems;
	private ProgressAnimator stepProgress;
	private ProgressAnimator calorieProgress;

	private HomePedometer pedometer;
	private StatsViewHolder circleView;
	/**
	 * Starts as UNKNOWN, so showRecord before any showMetric binds no main value in the switch but
	 * still updates the bars and the distance rows.
	 */
	private StatMode currentMetric = StatMode.UNKNOWN;
	/**
	 * Null until setListener is called; the notify methods skip it while null.
	 */
	private SnapshotListener listener;

	public HomePedometerController(HomePedometer view, Activity activity) {
		// Only the view is checked; activity is used as given for the settings lookup and for
		// sharing.
		if (view == null) {
			throw new IllegalArgumentException("Make sure that the view is not null.");
		}

		this.activity = activity;
		this.goals = AppSettings.getInstance(activity);
		this.pedometer = view;
		initViews();
	}
	
	/**
	 * Looks up every child view once so later binds need no lookups; it must run before any show
	 * or reset method, since those use the fields set here.
	 */
	private void initViews() {
		View root = pedometer.getContentView();
		
		View layout_home_head = root.findViewById(R.id.layout_home_head);
		dateText = (TextView) layout_home_head.findViewById(R.id.text_date);
		View layout_home_head_circle = layout_home_head.findViewById(R.id.layout_home_head_circle);
		circleView = new StatsViewHolder(layout_home_head_circle);
		View layout_home_foot = root.findViewById(R.id.layout_home_foot);
		descriptionItems = new DescViewHolder[] {
				new DescViewHolder(layout_home_foot.findViewById(R.id.layout_home_desc_a)),
				new DescViewHolder(layout_home_foot.findViewById(R.id.layout_home_desc_b)),
				new DescViewHolder(layout_home_foot.findViewById(R.id.layout_home_desc_c))
		};
		// The value 32 is converted by DisplayUtils to a rounded pixel count against the footer
		// view and given to each row as its height.
		int desc_height = DisplayUtils.toPixelsRounded(layout_home_foot, 32);
		for (DescViewHolder descItem : descriptionItems) {
			descItem.setHeight(desc_height);
		}
		stepProgress = new ProgressAnimator((DashedProgressBar) layout_home_head_circle.findViewById(R.id.progress_step));
		calorieProgress = new ProgressAnimator((DashedProgressBar) layout_home_head_circle.findViewById(R.id.progress_calorie));
		
		// The buttons live in the separate share view, but the listener is given root, the content
		// view, so the screenshot is taken from the content view and not the share view.
		View layout_home_share = this.pedometer.getShareView().findViewById(R.id.layout_home_share);
		// The ShareMenu is kept alive only by the click listeners it installs on its buttons, so
		// no field holds it.
		new ShareMenu(layout_home_share.findViewById(R.id.share_items),
				new ShareClickListener(this, root));
	}

	public void setDate(Date date) {
		dateText.setText(SlifeApplication.formatRelativeDate(date));
	}
	
	public StatMode getCurrentMetric() {
		return currentMetric;
	}

	/**
	 * Sets both bars to zero at once with no animation, so the next animated show sweeps up from
	 * empty.
	 */
	public void resetProgress() {
		stepProgress.setRatio(0F);
		calorieProgress.setRatio(0F);
	}

	/**
	 * Redraws with whatever metric was shown last, always animated.
	 */
	public void showRecord(DailyReport data) {
		this.showMetricAnimated(getCurrentMetric(), data, true);
	}

	public void showMetric(StatMode metric, DailyReport data) {
		this.showMetricAnimated(metric, data, true);
	}

	/**
	 * Binds one report to the circle, both bars and the footer, then records metric as current;
	 * with animating false the bars jump straight to their new ratios.
	 */
	public void showMetricAnimated(StatMode metric, DailyReport data, boolean animating) {
		// basic & base value data
		int step = data.getStep();
		int fixedStep = data.getFixedStep();
		// Displayed steps add the fixed offset to the counted steps, e.g. 4000 counted plus 500
		// fixed shows 4500 and drives the step bar.
		int displaySteps = step + fixedStep;
		double calories = data.getCalories();
		double distance = data.getDistance();
		
		// update the main value
		boolean updateProgress = true;
		switch (metric) {
		case CALORIE:
			circleView.bindCalories(calories);
			break;
		case WALK:
			circleView.bindSteps(displaySteps);
			break;
		case DISTANCE:
			circleView.bindDistance(distance);
			// Distance has no goal here, so both bars are sent back to zero instead.
			updateProgress = false;
			break;
		default:
			break;
		}
		
		// update the progress bar
		if (!updateProgress) {
			// no progress is shown for distance
			stepProgress.setRatioAnimated(0F, animating);
			calorieProgress.setRatioAnimated(0F, animating);
		} else {
			// Ratios are raw fractions of the goal and can exceed 1; only the animated path clamps
			// them, e.g. 12000 steps against a 10000 goal gives 1.2, drawn as a full bar.
			stepProgress.setRatioAnimated(displaySteps * 1F / goals.getSteps(), animating);
			calorieProgress.setRatioAnimated((float) (calories / goals.getCalories()), animating);
		}
		
		// update the description items
		if (metric == StatMode.CALORIE) {
			descriptionItems[0].bindMeat(calories, R.drawable.home_calories_description_meat_40x25dp);
			descriptionItems[1].bindIceCream(calories, R.drawable.home_calories_description_icescream_40x25dp);
			descriptionItems[2].bindChocolate(calories, R.drawable.home_calories_description_chocolate_40x25dp);
		} else {
			descriptionItems[0].bindRunway(distance,
					R.drawable.home_steps_description_loops_40x25dp, R.string.DESC_RUNWAY_2);
			descriptionItems[1].bindMountain(distance,
					R.drawable.home_steps_description_mountain_40x25dp, R.string.DESC_MOUNT_2);
			descriptionItems[2].bindMarathon(distance,
					R.drawable.home_steps_description_marathon_40x25dp, R.string.DESC_MARATHON_2);
		}
		
		// remember the current metric
		currentMetric = metric;
	}

	/**
	 * Runs the capture through ScreenshotUtil in the background; the handler carries the pressed
	 * button so the finished bitmap can be passed on with its id.
	 */
	void startShareCapture(View shareBtn, View root) {
		ScreenshotUtil.ScreenshotCallback callback = new ShareCaptureHandler(this, root, shareBtn);
		ScreenshotUtil.captureInBackground(callback);
	}
	
	/**
	 * A null bitmap is ignored; otherwise it goes to ShareHelper with the button id and is
	 * recycled right after that call returns, so it must not be used again afterwards.
	 */
	void saveShareImage(View shareBtn, Bitmap bitmap) {
		if (bitmap != null) {
			ShareHelper.shareBitmap(activity, shareBtn.getId(), bitmap);
			bitmap.recycle();
		}
	}
	
	void notifyShareStart(ScreenshotUtil.ScreenshotTask screenshotTask) {
		if (listener != null)
			listener.onSnapshotStart(screenshotTask);
	}

	final void notifyShareEnd(ScreenshotUtil.ScreenshotTask screenshotTask) {
		if (listener != null)
			listener.onSnapshotEnd(screenshotTask);
	}


	public void setListener(SnapshotListener listener) {
		this.listener = listener;
	}

	/**
	 * Animator for the step progress bar as well as calorie progress bar.
	 */
	private static class ProgressAnimator implements ValueAnimator.AnimatorUpdateListener {

		private DashedProgressBar progressBar;
		/**
		 * The current animation, kept so a new target can cancel it before starting another.
		 */
		private Animator animator;

		public ProgressAnimator(DashedProgressBar progressBar) {
			this.progressBar = progressBar;
		}
		
		public void setRatio(float ratio) {
			progressBar.setRatio(ratio);
		}
		
		/**
		 * Animated changes start from the bar's current ratio, so a target set mid-animation
		 * continues from where the bar is.
		 */
		public void setRatioAnimated(float ratio, boolean animated) {
			if (animated) {
				animateRatio(progressBar.getRatio(), ratio);
			} else {
				setRatio(ratio);
			}
		}
		
		public void animateTo(float targetRatio) {
			animateRatio(progressBar.getRatio(), targetRatio);
		}
		
		public void animateRatio(float startRatio, float endRatio) {
			startRatio = clamp(startRatio);
			endRatio = clamp(endRatio);
			// Equal clamped ends return early and leave any running animation in place, e.g. a
			// full bar asked for a ratio of 1.3.
			if (startRatio == endRatio) {
                return;
            }
			// cancel old one if necessary
			if (animator != null && animator.isRunning()) {
				animator.cancel();
				animator = null;
			}
			// create the animator
			ValueAnimator newAnimator = ValueAnimator.ofFloat(startRatio, endRatio);
			newAnimator.addUpdateListener(this);
			// calculate duration by the ratio difference
			int duration = (int) (ANIMATION_DURATION * Math.sqrt(Math.abs(endRatio - startRatio)));
			newAnimator.setDuration(duration);
			newAnimator.start();
			animator = newAnimator;
		}

		/**
		 * Keeps ratios within 0..1; NaN passes through unchanged because both comparisons are
		 * false.
		 */
		private float clamp(float ratio) {
			if (ratio < 0) {
				ratio = 0;
			} else if (ratio > 1) {
				ratio = 1;
			}
			return ratio;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			// Each animation frame pushes the interpolated float straight to the bar.
			progressBar.setRatio((Float) animation.getAnimatedValue());
		}
		
	}

}

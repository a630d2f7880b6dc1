/*
 * Runs the home header's summary circle and its share menu. The constructor finds the header views
 * in the drawer's list and the option views in its share view, and connects ShareMenu to a click
 * listener. Each show method writes a label, value and unit, switches the current category, and
 * picks a circle style. For the Progress style it animates the ring toward a percentage of the
 * user's goal. The category field decides whether that animation restarts from zero. Sharing runs
 * through ScreenshotUtil callbacks, which report start and end to the listener and hand the
 * finished bitmap to saveShareImage.
 */
package com.melnovan.slife.ui.home.share;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melnovan.common.Logger;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.constants.StatMode;
import com.melnovan.slife.pager.detail.DayDetail;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.share.DisplayUtil;
import com.melnovan.slife.share.FormattedValue;
import com.melnovan.slife.share.ScreenshotUtil;
import com.melnovan.slife.share.ScreenshotUtil.ScreenshotTask;
import com.melnovan.slife.share.ShareHelper;
import com.melnovan.slife.ui.listener.SnapshotListener;
import com.melnovan.slife.ui.widget.HomeDrawer;
import com.melnovan.slife.ui.widget.RingProgressBar;
import com.melnovan.slife.ui.widget.WheelView;

import java.util.Date;

public class HomeSummaryPresenter extends DataHolder<DayDetail> implements
    ValueAnimator.AnimatorUpdateListener {

  static final String TAG = HomeSummaryPresenter.class.getName();

  static final int ANIMATION_DURATION_MS = 1500;

  /**
   * Package-visible because the share callbacks read it directly to build the renderer.
   */
  Activity activity;

  /**
   * Read by ShareOptionClickListener at click time to pick summary or details sharing.
   */
  RadioGroup optionsGroup;

  enum CircleStyle {

    Empty,

    Full,

    Progress,

    Wheel

  }

  private HomeDrawer drawer;

  private TextView dateText;

  private TextView wordText;

  private TextView valueText;

  private TextView unitText;

  private RingProgressBar ringProgress;

  private ImageView fullCircleImage;

  private ImageView outerCircleImage;

  private WheelView wheel;

  private SnapshotListener listener;

  /**
   * Stays null until the first setCircleStyle call. animateProgress does nothing unless this is
   * Progress.
   */
  private CircleStyle circleStyle = null;

  /**
   * The category currently shown. Show methods compare it before and after switching to choose
   * where the ring animation starts.
   */
  private StatMode category;

  private AppSettings settings;

  private ValueAnimator progressAnimator;

  /**
   * Only the drawer is checked. The activity is used straight away to load the settings that hold
   * the goals.
   */
  public HomeSummaryPresenter(HomeDrawer homeDrawer, Activity activity) {

    if (homeDrawer == null) {
      throw new IllegalArgumentException("Make sure that the view is not null.");
    }

    this.activity = activity;
    settings = AppSettings.getInstance(activity);
    drawer = homeDrawer;
    initViews();
  }

  private void initViews() {

    final View panel = drawer.getListView();

    final View headView = panel.findViewById(R.id.layout_home_head);
    dateText = (TextView) headView
        .findViewById(R.id.text_date);

    View circleView = headView.findViewById(R.id.layout_home_head_circle);
    wordText = (TextView) circleView
        .findViewById(R.id.text_word);

    valueText = (TextView) circleView
        .findViewById(R.id.text_value);

    unitText = (TextView) circleView
        .findViewById(R.id.text_unit);

    ringProgress = (RingProgressBar) circleView
        .findViewById(R.id.ring_progress);

    fullCircleImage = (ImageView) circleView
        .findViewById(R.id.img_circle_full);

    outerCircleImage = (ImageView) circleView
        .findViewById(R.id.img_circle_outer);

    wheel = (WheelView) circleView
        .findViewById(R.id.wheel);

    // options
    final View layoutShareHome = drawer.getShareView();

    optionsGroup = (RadioGroup) layoutShareHome.findViewById(R.id.group_options);

    View shareItemsView = layoutShareHome.findViewById(R.id.share_items);
    // The menu object is not kept. Its listener holds this presenter and the list panel, which the
    // details share captures.
    new ShareMenu(shareItemsView,
        new ShareOptionClickListener(this, panel));
  }

  void shareSummary(View shareView) {
    ScreenshotUtil.captureInBackground(new ShareImageCallback(this, shareView));
  }

  void shareDetails(View shareView, View panel) {

    ScreenshotUtil.captureInBackground(
        new ShareListViewCallback(this, panel, shareView));
  }

  /**
   * A null bitmap, from a failed or empty render, shares nothing. The bitmap is recycled right
   * after sharing, so it cannot be used afterwards.
   */
  void saveShareImage(View shareView, final Bitmap shareImage) {

    if (shareImage == null) {
      return;
    }

    ShareHelper.shareBitmap(activity, shareView.getId(), shareImage);
    shareImage.recycle();
  }

  void notifyShareStarted(ScreenshotTask task) {

    if (listener != null) {
      listener.onSnapshotStart(task);
    }
  }

  void notifyShareFinished(ScreenshotTask task) {

    if (listener != null) {
      listener.onSnapshotEnd(task);
    }
  }

  public void setListener(SnapshotListener listener) {

    this.listener = listener;
  }

  private void setCircleStyle(CircleStyle circleStyle) {

    // Wheel only makes the wheel visible and leaves the ring and circle images as they were. Every
    // other style sets all three views.
    switch (circleStyle) {
      case Empty:
        ringProgress.setVisibility(View.GONE);
        fullCircleImage.setVisibility(View.GONE);
        outerCircleImage.setVisibility(View.VISIBLE);
        break;
      case Full:
        ringProgress.setVisibility(View.GONE);
        fullCircleImage.setVisibility(View.VISIBLE);
        outerCircleImage.setVisibility(View.GONE);
        break;
      case Progress:
        ringProgress.setVisibility(View.VISIBLE);
        fullCircleImage.setVisibility(View.GONE);
        outerCircleImage.setVisibility(View.VISIBLE);
        break;
      case Wheel:
        wheel.setVisibility(View.VISIBLE);
        break;
      default:
        throw new IllegalArgumentException("unexpected circle style");
    }

    this.circleStyle = circleStyle;
  }

  public void showWheel() {

    setCircleStyle(CircleStyle.Wheel);
    wheel.startRotating();
  }

  /**
   * The recorded style stays Wheel until the next show call picks another one, so ring animations
   * are skipped until then.
   */
  public void hideWheel() {

    wheel.setVisibility(View.GONE);
    wheel.stopRotating();
  }

  /**
   * Returns early for any style other than Progress, for no movement, or for a hidden ring.
   */
  private void animateProgress(int from, int to) {

    if (circleStyle != CircleStyle.Progress) {
      return;
    }

    if (from == to) {
      return;
    }

    if (ringProgress.getVisibility() != View.VISIBLE) {
      Logger.debug(TAG, "The circle progress bar is invisible.");
      return;
    }

    // A running animator is cancelled first so that two animators never write the ring progress at
    // the same time.
    if ((progressAnimator != null) && progressAnimator.isRunning()) {
      progressAnimator.cancel();
      progressAnimator = null;
    }

    final ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
    valueAnimator.addUpdateListener(this);

    // larger jumps take longer, scaled by the square root of the covered fraction
    int mills = (int) (ANIMATION_DURATION_MS * Math.sqrt(1.0F * Math.abs(to - from) / ringProgress.getMax()));
    // For example, with a maximum of 100, moving from 40 to 65 covers a quarter of the ring and
    // takes 1500 × √0.25 = 750 ms, while 0 to 100 takes the full 1500 ms.
    valueAnimator.setDuration(mills);

    valueAnimator.start();
    progressAnimator = valueAnimator;
  }

  /**
   * After a category switch, setCategory has already zeroed the ring, so the animation starts from
   * 0. Otherwise it continues from the ring's current value.
   */
  private void animateProgressFrom(boolean changed, int progress) {

    if (changed) {
      animateProgress(0, progress);
    } else {
      animateProgress(ringProgress.getProgress(), progress);
    }
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {

    int value = (Integer) animation.getAnimatedValue();
    ringProgress.setProgress(value);
  }

  public void setDate(Date date) {
    dateText.setText(SlifeApplication.formatRelativeDate(date));
  }

  /**
   * Only a real change cancels any animation and zeroes the ring. Showing the same category again
   * keeps the current progress for a smooth update.
   */
  private void setCategory(StatMode newCategory) {

    if (category == newCategory) {
      return;
    }

    if ((progressAnimator != null) && progressAnimator.isRunning()) {
      progressAnimator.cancel();
      progressAnimator = null;
    }

    ringProgress.setProgress(0);

    category = newCategory;
  }

  public void showCalorie(double calories) {

    final FormattedValue value = DisplayUtil.formatCalories(calories);
    wordText.setText(R.string.BURNED);
    valueText.setText(value.getValue());
    unitText.setText(value.getUnit());

    // Saved before switching so that the comparison below can tell whether the category changed.
    final StatMode oldCategory = category;
    setCategory(StatMode.CALORIE);

    int goal = settings.getCalories();

    // Meeting the goal shows the full circle with no animation. For example, 450 of a 600 goal
    // gives (int) 75.0 = 75 percent.
    if (calories >= goal) {
      setCircleStyle(CircleStyle.Full);
    } else {
      setCircleStyle(CircleStyle.Progress);
      animateProgressFrom(category != oldCategory, (int) (100 * calories / goal));
    }
  }

  // resetting the category first makes the progress animate from zero
  public void showCalorieAsUnknown(double calories) {

    setCategory(StatMode.UNKNOWN);
    showCalorie(calories);
  }

  public void showSteps(int steps) {

    wordText.setText(R.string.WALK);
    valueText.setText(String.valueOf(steps));
    unitText.setText(R.string.STEP);

    final StatMode oldCategory = category;
    setCategory(StatMode.WALK);

    int goal = settings.getSteps();

    if (steps >= goal) {
      setCircleStyle(CircleStyle.Full);
    } else {
      setCircleStyle(CircleStyle.Progress);
      // Integer arithmetic truncates, so 4321 steps of a 10000 goal gives 432100 / 10000 = 43.
      animateProgressFrom(category != oldCategory, (100 * steps / goal));
    }
  }

  /**
   * The forced switch to UNKNOWN makes showSteps see a changed category, so the ring animates from
   * zero even if steps were already shown.
   */
  public void showStepsAsUnknown(int steps) {

    setCategory(StatMode.UNKNOWN);
    showSteps(steps);
  }

  public void showDistance(double distance) {

    final FormattedValue value = DisplayUtil.formatDistance(distance);
    wordText.setText(R.string.DISTANCE);
    valueText.setText(value.getValue());
    unitText.setText(value.getUnit());

    // Distance and time have no goal, so the ring is hidden and only the outer circle shows.
    setCircleStyle(CircleStyle.Empty);
    setCategory(StatMode.DISTANCE);
  }

  public void showTime(int time) {

    final FormattedValue value = DisplayUtil.formatSeconds(time);
    wordText.setText(R.string.TIME);
    valueText.setText(value.getValue());
    unitText.setText(value.getUnit());

    setCircleStyle(CircleStyle.Empty);
    setCategory(StatMode.TIME);
  }

  public StatMode getCategory() {
    return category;
  }

  /**
   * Does nothing until a show method has set a category, so one of them must run first.
   */
  public void showStats(DailyReport stats) {
    if (getCategory() == null) {
      return;
    }
    updateStats(getCategory(), stats);
  }

  public void updateStats(StatMode statsCategory, DailyReport stats) {

    switch (statsCategory) {
      case CALORIE:
        showCalorie(stats.getCalories());
        break;
      case WALK:
        // The shown steps are the sum of counted and fixed steps, the same sum the shared summary
        // image uses.
        showSteps(stats.getStep() + stats.getFixedStep());
        break;
      case DISTANCE:
        showDistance(stats.getDistance());
        break;
      case TIME:
        // The stored time is divided by 1000 before it is formatted as seconds. For example,
        // 5400000 becomes 5400.
        showTime((int) (stats.getTime() / 1000));
        break;
      default:
        break;
    }
  }
}

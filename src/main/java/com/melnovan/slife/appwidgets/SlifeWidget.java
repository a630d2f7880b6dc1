/*
 * Renders today's steps, distance, time and calories into a home-screen widget and pushes the same
 * RemoteViews to every placed instance. Framework callbacks and the ACTION_UPDATE broadcast lead
 * to refreshWidget, which needs context set first. It then creates the ring renderers, loads the
 * widget ids and reads the report and settings. The rings are static, so their bitmaps outlive a
 * single provider instance. Tapping the off layout broadcasts TYPE_TOGGLE back here, which enables
 * the manager instead of redrawing.
 */
package com.melnovan.slife.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.share.DisplayUtil;
import com.melnovan.slife.share.FormattedValue;
import com.melnovan.slife.ui.HomeActivity;
import com.melnovan.slife.ui.SplashActivity;

public class SlifeWidget extends AppWidgetProvider {

  public static final String TAG = "SlifeWidget";

  public static final String ACTION_UPDATE = "com.melnovan.slife.appWidgetUpdate";

  public static final int TYPE_REFRESH = 1;
  public static final int TYPE_TOGGLE = 2;

  /**
   * Set by each callback before refreshWidget runs, since refreshWidget and its helpers read it.
   */
  private Context context;
  private AppWidgetManager appWidgetManager;
  private ComponentName widgetComponent;
  private int[] widgetIds;

  private static ProgressRing walkRing;
  private static ProgressRing distRing;
  private static ProgressRing timeRing;
  private static ProgressRing burntRing;

  /**
   * Goes through onReceive, so the refresh only happens when widgets exist and the screen is on.
   */
  public static void sendUpdateBroadcast() {
    Intent intent = new Intent(ACTION_UPDATE);
    intent.putExtra("type", TYPE_REFRESH);
    SlifeApplication.getInstance().sendBroadcast(intent);
  }

  @Override
  public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    this.context = context;
    refreshWidget();
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Runs first so the base class dispatches the standard widget broadcasts to onUpdate,
    // onEnabled and the rest.
    super.onReceive(context, intent);

    this.context = context;
    if (hasWidgets(context) && isScreenOn(this.context)) {
      if (ACTION_UPDATE.equals(intent.getAction())) {
        // A missing type counts as a refresh.
        int type = intent.getIntExtra("type", TYPE_REFRESH);
        if (type == TYPE_REFRESH) {
          refreshWidget();
        } else if (type == TYPE_TOGGLE) {
          // Only enables the manager; this branch does not redraw the widget.
          SlifeApplication.getSlifeManager().setEnabled(true);
        }
      }
    }
  }

  @Override
  public void onDeleted(Context context, int[] appWidgetIds) {
    super.onDeleted(context, appWidgetIds);
    this.context = context;
  }

  @Override
  public void onEnabled(Context context) {
    this.context = context;
    refreshWidget();
  }

  @Override
  public void onDisabled(Context context) {
    this.context = context;
  }

  private boolean isScreenOn(Context context) {
    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    return pm.isScreenOn();
  }

  private void refreshWidget() {
    // Nothing is drawn while the screen is off.
    if (isScreenOn(context)) {
      ensureRenderers(context);
      loadWidgetIds(context);
      DailyReport report = SlifeApplication.getTodayReport();
      AppSettings settings = SlifeApplication.getSettings();
      // Returns before any views are built or sent when either source is missing.
      if (null == report || null == settings) return;

      RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_provider);
      int stepCount = report.getStep() + report.getFixedStep();
      int stepGoal = settings.getSteps();
      // Steps as a percentage of the goal: 4500 steps against 6000 gives 75. A positive count over
      // a goal of 0 gives Infinity, which exceeds the ring's maximum and shows the halo state.
      walkRing.update(rv, (float)stepCount / stepGoal * 100, context.getString(R.string.WALK), context.getString(R.string.STEP), String.valueOf(stepCount));

      // While tracking, distance appears as text in place of the distance and time rings;
      // ensureRenderers skips creating those rings in the same case.
      if (SlifeApplication.isTracking()) {
        rv.setViewVisibility(R.id.widget_layout_central_info, View.VISIBLE);
        rv.setViewVisibility(R.id.widget_layout_central_progress, View.GONE);

        FormattedValue distanceValue = DisplayUtil.formatDistance(report.getDistance());
        rv.setTextViewText(R.id.widget_layout_central_info, Html.fromHtml(String.format("<small>%s</small> <big>%s</big> <small>%s</small>", context.getString(R.string.DIST), distanceValue.getValue(), distanceValue.getUnit())));
      } else {
        rv.setViewVisibility(R.id.widget_layout_central_info, View.GONE);
        rv.setViewVisibility(R.id.widget_layout_central_progress, View.VISIBLE);

        FormattedValue distanceValue = DisplayUtil.formatDistance(report.getDistance());
        // Both rings get 100 and draw the _Blue full ring whatever the value, so only their labels
        // carry data.
        distRing.update(rv, 100, context.getString(R.string.DIST), distanceValue.getUnit(), distanceValue.getValue());

        // Report time is in milliseconds and is cut to whole seconds for formatSeconds.
        FormattedValue durationValue = DisplayUtil.formatSeconds((int) (report.getTime() / 1000L));
        timeRing.update(rv, 100, context.getString(R.string.TIME), durationValue.getUnit(), durationValue.getValue());
      }

      // Until the profile is finished, a tip view replaces the calorie ring.
      if (SlifeApplication.getSettings().isProfilesFinished()) {
        float cal = (float) report.getCalories();
        float goal = settings.getCalories();
        FormattedValue caloriesText = DisplayUtil.formatCalories(cal);
        burntRing.update(rv, cal / goal * 100, context.getString(R.string.BURNED), context.getString(R.string.CALORIE_SHORT), caloriesText.getValue());
        rv.setViewVisibility(R.id.widget_progress_burnt, View.VISIBLE);
        rv.setViewVisibility(R.id.widget_cal_tip, View.GONE);
      } else {
        rv.setViewVisibility(R.id.widget_progress_burnt, View.GONE);
        rv.setViewVisibility(R.id.widget_cal_tip, View.VISIBLE);
      }

      // Both pending intents use request code 0 with FLAG_UPDATE_CURRENT, so each refresh updates
      // the stored intent instead of adding another.
      Intent openIntent = new Intent(context, settings.isProfilesFinished() ? HomeActivity.class : SplashActivity.class);
      PendingIntent openIntentSender = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      rv.setOnClickPendingIntent(R.id.widget_layout_on, openIntentSender);

      Intent switchIntent = new Intent(ACTION_UPDATE);
      switchIntent.putExtra("type", TYPE_TOGGLE);
      PendingIntent switchIntentSender = PendingIntent.getBroadcast(context, 0, switchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      rv.setOnClickPendingIntent(R.id.widget_layout_off, switchIntentSender);

      // Exactly one of the on and off layouts is visible, chosen by the enabled setting.
      if (settings.isSlifeEnabled()) {
        rv.setViewVisibility(R.id.widget_layout_on, View.VISIBLE);
        rv.setViewVisibility(R.id.widget_layout_off, View.GONE);
      } else {
        rv.setViewVisibility(R.id.widget_layout_on, View.GONE);
        rv.setViewVisibility(R.id.widget_layout_off, View.VISIBLE);
      }

      // Every placed instance gets the same views.
      appWidgetManager.updateAppWidget(widgetIds, rv);
    }
  }

  /**
   * Creates each renderer once per process; the context and view id from the first call stay with
   * it.
   */
  void ensureRenderers(Context context) {
    if (walkRing == null) {
      walkRing = ProgressRing.create(context, R.id.widget_progress_walk, ProgressRing.ProgressStyle._Color);
    }
    if (!SlifeApplication.isTracking()) {
      if (distRing == null) {
        distRing = ProgressRing.create(context, R.id.widget_progress_dist, ProgressRing.ProgressStyle._Blue);
      }
      if (timeRing == null) {
        timeRing = ProgressRing.create(context, R.id.widget_progress_time, ProgressRing.ProgressStyle._Blue);
      }
    }
    if (burntRing == null) {
      burntRing = ProgressRing.create(context, R.id.widget_progress_burnt, ProgressRing.ProgressStyle._Color);
    }
  }

  /**
   * Refreshes the manager and id fields so updateAppWidget targets the current instances.
   */
  private void loadWidgetIds(Context context) {
    appWidgetManager = AppWidgetManager.getInstance(context);
    widgetComponent = new ComponentName(context, SlifeWidget.class);
    widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);
  }

  /**
   * Null or empty ids mean no widget is placed, so onReceive ignores ACTION_UPDATE.
   */
  private boolean hasWidgets(Context context) {
    loadWidgetIds(context);
    return widgetIds != null && widgetIds.length != 0;
  }
}

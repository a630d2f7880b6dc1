/*
 * Fills one row of the home activity timeline from raw values: a walking segment, a stay at a
 * place, or one of several movement and status modes. A row is first attached with bindView or the
 * View constructor, which looks up every child view once. After that, bindLocation or bindWalking
 * sets text, colours, icons, visibility and sizes through the shared helpers setSectionsVisible,
 * setLayoutMode, setIcons and setNameAndDesc. Any bind method called before a view is attached
 * fails, because the child view fields are still null.
 */
package com.melnovan.slife.ui.home.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnovan.common.util.DeviceStatus;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.share.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityItemView {

  /**
   * Two minutes. A place stay this long or longer gets the full location icon, and a shorter one
   * gets the compact row. The STAY title is used only when the stay is strictly longer than this.
   */
  private static final long STAY_THRESHOLD_MS = 120000;

  private RelativeLayout activityItem;

  private RelativeLayout activityStart;

  private LinearLayout startTimeLayout;

  private TextView startTimeText;

  private ImageView trackImage;

  private RelativeLayout placeIconBg;

  private ImageView placeIconImage;

  private LinearLayout descLayout;

  private TextView activityNameText;

  private TextView activityDescText;

  private TextView timeText;

  private LinearLayout timeLayout;

  /**
   * Set once in initialize, so a change to the device clock setting is only picked up by instances
   * created after it.
   */
  private SimpleDateFormat timeFormat;

  //sub_desc_layout
  private LinearLayout subDescLayout;

  private TextView moveTypeText;

  private TextView durationText;

  private TextView stepText;

  private TextView caloriesText;

  private TextView startEndTimeText;

  private View view;

  private View itemView;

  private SlifeApplication app;

  public ActivityItemView() {

    initialize();
  }

  public ActivityItemView(View convertView) {

    initialize();
    bindView(convertView);
  }

  private void initialize() {

    app = SlifeApplication.getInstance();
    // The pattern follows the device's 24-hour setting, so 14:05 shows as "14:05" or as "2:05"
    // followed by the locale's AM/PM marker.
    timeFormat = new SimpleDateFormat(
        DeviceStatus.isTwentyFourHourFormat(app) ? "H:mm" : "h:mm a");
  }

  /**
   * A row view can be bound again to a different view. Each call replaces every child reference,
   * so one instance can serve recycled list rows.
   */
  public void bindView(View view) {

    if (view == null) {
      throw new IllegalArgumentException("Make sure that the view is not null.");
    }

    this.view = view;
    findViews(this.view);
  }

  private void findViews(View convertView) {
    itemView = convertView;

    activityItem = (RelativeLayout) convertView
        .findViewById(R.id.activity_item);

    activityStart = (RelativeLayout) convertView
        .findViewById(R.id.activity_start);

    startTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_activity_start_time);

    startTimeText = (TextView) convertView
        .findViewById(R.id.text_start_time);

    trackImage = (ImageView) convertView.findViewById(R.id.image_track);

    placeIconImage = (ImageView) convertView
        .findViewById(R.id.image_place_icon);

    activityNameText = (TextView) convertView
        .findViewById(R.id.text_activity_name);

    activityDescText = (TextView) convertView
        .findViewById(R.id.text_activity_desc);

    placeIconBg = (RelativeLayout) convertView.findViewById(R.id.image_place_icon_bg);

    timeText = (TextView) convertView.findViewById(R.id.text_time);

    descLayout = (LinearLayout) convertView.findViewById(R.id.ll_desc);

    timeLayout = (LinearLayout) convertView.findViewById(R.id.ll_activity_time);

    // sub_desc_layout
    subDescLayout = (LinearLayout) convertView.findViewById(R.id.ll_sub_desc);
    moveTypeText = (TextView) convertView.findViewById(R.id.sub_move_type);
    durationText = (TextView) convertView.findViewById(R.id.sub_time_duration);
    stepText = (TextView) convertView.findViewById(R.id.sub_step);
    caloriesText = (TextView) convertView.findViewById(R.id.sub_calories);
    startEndTimeText = (TextView) convertView.findViewById(R.id.sub_start_end_time);
  }

  /**
   * Turns a dimension resource into whole pixels for the current screen density, for use in layout
   * params.
   */
  private int getDimensionSize(int id) {

    return app.getResources().getDimensionPixelSize(id);
  }

  /**
   * Fills the sub-description row used by walking items. For example, step 3200, calories 12.345,
   * begin 9:00 and end 9:30 show "3200" plus the step string, "12.35" plus the calorie string, and
   * "9:00~9:30".
   */
  public void bindDetails(String name, int resColor, long begin,
                          long end, long duration, int step, double calories) {

    String durationDisplay = DisplayUtil.formatMillis(duration);

    moveTypeText.setText(name);
    moveTypeText.setTextColor(app.getResources().getColor(resColor));
    durationText.setText(durationDisplay);
    stepText.setText(
        String.format("%s %s", step, app.getResources().getString(R.string.STEP)));
    caloriesText.setText(String.format("%.2f %s", calories,
        app.getResources().getString(R.string.CALORIE)));

    String displayDate = String.format("%s~%s", timeFormat.format(new Date(begin)),
        timeFormat.format(new Date(end)));
    startEndTimeText.setText(displayDate);
  }

  /**
   * Hidden sections use GONE rather than INVISIBLE, so they give up their space. The start-time
   * flag switches both the start marker and its time label together.
   */
  public void setSectionsVisible(
      boolean topTrackVisible, boolean startTimeVisible, boolean endTimeVisible) {

    if (topTrackVisible) {
      trackImage.setVisibility(View.VISIBLE);
    } else {
      trackImage.setVisibility(View.GONE);
    }

    if (startTimeVisible) {
      activityStart.setVisibility(View.VISIBLE);
      startTimeLayout.setVisibility(View.VISIBLE);
    } else {
      activityStart.setVisibility(View.GONE);
      startTimeLayout.setVisibility(View.GONE);
    }

    if (endTimeVisible) {
      timeLayout.setVisibility(View.VISIBLE);
    } else {
      timeLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The timestamp fills the end-time label, and the start section is always hidden. Only moveType
   * 1 sets a name and the small circle icon at a fixed size. For any other value the name stays
   * empty and the icons keep whatever the row showed before.
   */
  public void bindWalking(int moveType, long begin, long end, long duration,
                          long timestamp, boolean topTrackVisible,
                          boolean endTimeVisible, int step, double calories,
                          int layoutType, int height, int marginBottom) {

    timeText.setText(timeFormat.format(new Date(timestamp)));

    setSectionsVisible(topTrackVisible, false, endTimeVisible);
    String name = "";
    switch (moveType) {
      case 1: {
        setIcons(R.drawable.home_activity_item_circle, R.drawable.home_track_walk_icon_40dp, true);
        name = app.getResources().getString(R.string.WALKING);
      }
    }

    setLayoutMode(layoutType, height, marginBottom);

    // Runs after the moveType switch, so for layout 4 this setIcons call replaces the circle icon
    // with the large walking background at wrap-content size.
    switch (layoutType) {
      case 4: {
        setIcons(R.drawable.home_track_walk_bg_56dp, R.drawable.home_track_walk_icon_40dp, false);
      }
    }

    bindDetails(name, R.color.activity_walking, begin, end, duration, step,
        calories);
  }

  public void bindLocation(int moveType, long begin, long end,
                           CharSequence place, boolean topTrackVisible,
                           boolean startTimeVisible, boolean endTimeVisible,
                           int height, int layoutType, int marginBottom) {

    Date beginDate = new Date(begin);
    Date endDate = new Date(end);
    // Always non-negative, so it is safe to compare with the stay threshold.
    long duration = computeDuration(beginDate, endDate);

    timeText.setText(timeFormat.format(new Date(end)));

    startTimeText.setText(timeFormat.format(new Date(begin)));

    String displayDuration = DisplayUtil.formatMillis(duration);

    setSectionsVisible(topTrackVisible, startTimeVisible, endTimeVisible);

    // Sets the caller's mode first. A short stay below overrides it with mode 2.
    setLayoutMode(layoutType, height, marginBottom);

    switch (moveType) {
      case 0: {
        CharSequence name = place;

        // A stay with no place name gets the STAY title only when it lasted over two minutes. For
        // example, five minutes shows STAY and one minute shows an empty title.
        if (name == null || name.equals("")) {
          if (duration > STAY_THRESHOLD_MS) {
            name = app.getString(R.string.STAY);
          }
        }

        showTitle(name);

        if (duration >= STAY_THRESHOLD_MS) {
          setIcons(R.drawable.home_track_location_bg_56dp,
              R.drawable.home_track_location_locate_icon_40dp, false);
        } else {
          // short stays are shown as a compact row
          int heightFixed = getDimensionSize(R.dimen.home_activity_item__height_60);
          // Mode 2 keeps the description's space but hides it, and removes the icon image. Only
          // the short-stay background drawable set next remains visible.
          setLayoutMode(2, heightFixed, marginBottom);
          placeIconBg.setBackgroundResource(R.drawable.home_track_location_short_stay_icon_22dp);
        }
        break;
      }
      case 1: {
        showWalking(displayDuration);
        break;
      }
      case 2: {
        showRunning(displayDuration);
        break;
      }
      case 3: {
        showCycling(displayDuration);
        break;
      }
      case 4: {
        showTransport(displayDuration);
        break;
      }
      case 5: {
        showAppExit(displayDuration);
        break;
      }
      case 6: {
        showPowerSave(displayDuration);
        break;
      }
      // Any moveType outside 0 to 6 falls back to the unknown label and icon.
      default: {
        showUnknown(displayDuration);
        break;
      }
    }
  }

  /**
   * A place title has no duration text and always uses dark gray.
   */
  private void showTitle(CharSequence displayName) {
    setNameAndDesc(displayName, R.color.dark_gray, "");
  }

  /**
   * Modes 1 and 5 set the same visibility. Modes 3 and 4 swap the description for the
   * sub-description row, each with its own height and margin, and only mode 4 shows the start–end
   * time. Any other mode, including 2, changes only height and bottom margin and leaves
   * subDescLayout as the last binding set it. The casts assume both views sit inside a
   * RelativeLayout.
   */
  private void setLayoutMode(int mode, int height, int marginBottom) {

    setItemHeight(height);

    ((RelativeLayout.LayoutParams) timeLayout.getLayoutParams()).bottomMargin = marginBottom;

    switch (mode) {
      case 1: {
        placeIconImage.setVisibility(View.VISIBLE);
        subDescLayout.setVisibility(View.GONE);
        descLayout.setVisibility(View.VISIBLE);
        break;
      }
      case 2: {
        descLayout.setVisibility(View.INVISIBLE);
        placeIconImage.setVisibility(View.GONE);
        break;
      }
      case 3: {
        subDescLayout.setVisibility(View.VISIBLE);
        descLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lpSubDesc =
            (RelativeLayout.LayoutParams) subDescLayout.getLayoutParams();
        lpSubDesc.rightMargin = getDimensionSize(R.dimen.home_activity_sub_item__marginRight);
        lpSubDesc.height = getDimensionSize(R.dimen.home_activity_sub_desc__height_65);
        startEndTimeText.setVisibility(View.GONE);
        // The params object is edited in place and then set again so that the new height and
        // margin take effect.
        subDescLayout.setLayoutParams(lpSubDesc);
        break;
      }
      case 4: {
        subDescLayout.setVisibility(View.VISIBLE);
        descLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lpSubDesc =
            (RelativeLayout.LayoutParams) subDescLayout.getLayoutParams();
        lpSubDesc.rightMargin = 0;
        lpSubDesc.height = getDimensionSize(R.dimen.home_activity_sub_desc__height_80);
        startEndTimeText.setVisibility(View.VISIBLE);
        subDescLayout.setLayoutParams(lpSubDesc);
        break;
      }
      case 5: {
        placeIconImage.setVisibility(View.VISIBLE);
        subDescLayout.setVisibility(View.GONE);
        descLayout.setVisibility(View.VISIBLE);
        break;
      }
      default:
        break;
    }
  }

  private void showWalking(String durationDisplay) {
    setNameAndDesc(app.getResources().getString(R.string.WALKING),
        R.color.activity_walking, durationDisplay);
    setIcons(R.drawable.home_track_walk_bg_56dp,
        R.drawable.home_track_walk_icon_40dp, false);
  }

  private void showRunning(String durationDisplay) {
    setNameAndDesc(app.getResources().getString(R.string.RUNNING),
        R.color.activity_running, durationDisplay);
    setIcons(R.drawable.home_track_run_bg_56dp,
        R.drawable.home_track_run_icon_40dp, false);
  }

  private void showCycling(String durationDisplay) {
    setNameAndDesc(app.getResources().getString(R.string.CYCLING),
        R.color.activity_cycling, durationDisplay);
    setIcons(R.drawable.home_track_cycling_bg_56dp,
        R.drawable.home_track_cycling_icon_40dp, false);
  }

  private void showTransport(String durationDisplay) {
    setNameAndDesc(app.getResources().getString(R.string.TRANSPORT),
        R.color.activity_transport, durationDisplay);
    setIcons(R.drawable.home_track_transport_bg_56dp,
        R.drawable.home_track_transport_icon_40dp, false);
  }

  private void showAppExit(String durationDisplay) {
    setNameAndDesc(app.getResources().getString(R.string.APP_EXIT),
        R.color.black, durationDisplay);
    setIcons(R.drawable.home_track_off_bg_56dp,
        R.drawable.home_track_off_icon_40dp, false);
  }

  /**
   * Power save reuses the walking colour and background with its own icon.
   */
  private void showPowerSave(String durationDisplay) {
    setNameAndDesc(app.getResources().getString(R.string.POWER_SAVE),
        R.color.activity_walking, durationDisplay);
    setIcons(R.drawable.home_track_walk_bg_56dp,
        R.drawable.home_track_power_save_icon_40dp, false);
  }

  /**
   * The unknown case pairs the "off" background with the location icon.
   */
  private void showUnknown(String durationDisplay) {
    setNameAndDesc(app.getResources().getString(R.string.UNKNOWN),
        R.color.activity_unknown, durationDisplay);
    setIcons(R.drawable.home_track_off_bg_56dp,
        R.drawable.home_track_location_locate_icon_40dp, false);
  }

  /**
   * With fixWrap true the icon is pinned to a fixed square dimension, otherwise it wraps its
   * drawable. Both branches always set the size, so a recycled row never keeps a size from an
   * earlier binding.
   */
  private void setIcons(int iconBgRes, int iconRes, boolean fixWrap) {
    placeIconBg.setBackgroundResource(iconBgRes);
    placeIconImage.setImageDrawable(
        app.getResources().getDrawable(iconRes));


    RelativeLayout.LayoutParams lp =
        (RelativeLayout.LayoutParams) placeIconImage.getLayoutParams();

    if (fixWrap) {
      lp.height = getDimensionSize(R.dimen.home_activity_sub_item__width_height);
      lp.width = getDimensionSize(R.dimen.home_activity_sub_item__width_height);
    } else {
      lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    placeIconImage.setLayoutParams(lp);
  }

  private void setTrackBackground(int trackBackground) {
    trackImage.setBackgroundResource(trackBackground);
  }

  /**
   * The new height is written into the existing RelativeLayout params and applied again, so other
   * layout rules on the item stay as they are.
   */
  private void setItemHeight(int height) {

    RelativeLayout.LayoutParams lp =
        (RelativeLayout.LayoutParams) activityItem.getLayoutParams();
    lp.height = height;
    activityItem.setLayoutParams(lp);
  }

  /**
   * Uses the absolute difference, so swapped endpoints still give a positive length. For example,
   * 10:00 to 9:58 gives 120000.
   */
  private long computeDuration(Date begin, Date end) {

    return Math.abs(end.getTime() - begin.getTime());
  }

  /**
   * The name colour is a colour resource id resolved through the application resources.
   */
  private void setNameAndDesc(CharSequence name, int resColor, CharSequence desc) {
    activityNameText.setText(name);
    activityNameText.setTextColor(app.getResources().getColor(resColor));
    activityDescText.setText(desc);
  }
}

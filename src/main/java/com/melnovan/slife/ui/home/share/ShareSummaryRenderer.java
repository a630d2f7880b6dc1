/*
 * Builds an off-screen share summary image. The constructor inflates the share_summary layout
 * once, and the setDate and show methods fill its date, its calorie and walk rings, and its
 * distance and time labels. renderBitmap then measures the view at a fixed 360 by 574 size and
 * returns its drawing cache, so the view should be filled before that call. CircleProgress chooses
 * between a ring and a full circle from the value and the AppSettings goal, and StatLabel writes a
 * caption, value and unit, formatted through DisplayUtil.
 */
package com.melnovan.slife.ui.home.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovan.common.util.DisplayUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.share.DisplayUtil;
import com.melnovan.slife.share.FormattedValue;
import com.melnovan.slife.ui.widget.RingProgressBar;

import java.util.Date;

public class ShareSummaryRenderer {

    private Context context;
    private View summaryView;


    public ShareSummaryRenderer(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so no container decides its size; renderBitmap supplies exact
        // measure specs instead.
        summaryView = inflater.inflate(R.layout.share_summary, null);
    }

    /**
     * Forces an exact size of 360 by 574, converted by DisplayUtils to rounded pixels, lays the
     * view out at the origin and builds its drawing cache, because a detached view has never been
     * measured or drawn.
     */
    public Bitmap renderBitmap() {
        summaryView.setDrawingCacheEnabled(true);
        summaryView.measure(View.MeasureSpec.makeMeasureSpec(
                DisplayUtils.toPixelsRounded(this.context, 360), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtils.toPixelsRounded(this.context, 574),
                        View.MeasureSpec.EXACTLY));
        // Layout must follow measure so the children have positions before the cache is drawn.
        summaryView.layout(0, 0, summaryView.getMeasuredWidth(), summaryView.getMeasuredHeight());
        summaryView.buildDrawingCache();
        return summaryView.getDrawingCache();
    }

    public void setDate(Date date) {
        TextView dateView = (TextView) summaryView.findViewById(R.id.text_date);
        // Uses formatDay here, while the home screen header uses formatRelativeDate.
        dateView.setText(SlifeApplication.formatDay(date));
    }

    /**
     * Each show call wraps the matching sub-layout in a short-lived helper that only sets views,
     * so nothing needs to be kept.
     */
    public void showCalorieCircle(double calorieBurned) {
        new CircleProgress(context, summaryView.findViewById(R.id.layout_circle_calorie))
                .showCalorieProgress(calorieBurned);
    }

    public void showWalkCircle(int steps) {
        new CircleProgress(context, summaryView.findViewById(R.id.layout_circle_walk))
                .showWalkProgress(steps);
    }

    public void showDistanceCircle(double distance) {
        new StatLabel(context, summaryView.findViewById(R.id.layout_circle_distance))
                .setDistance(distance);
    }

    public void showTimeCircle(int time) {
        new StatLabel(context, summaryView.findViewById(R.id.layout_circle_time)).setTime(time);
    }

    /**
     * Share summary stat label.
     */
    static class StatLabel {

        private TextView wordView;
        private TextView valueView;
        private TextView unitView;
        private Context context;

        /**
         * Each label layout must contain text_word, text_value and text_unit; CircleProgress
         * builds one on a circle layout, so those ids must exist there too.
         */
        public StatLabel(Context context, View label) {
            this.context = context;
            this.wordView = (TextView) label.findViewById(R.id.text_word);
            this.valueView = (TextView) label.findViewById(R.id.text_value);
            this.unitView = (TextView) label.findViewById(R.id.text_unit);
        }

        public void setCalories(double calories) {
            FormattedValue formattedValue = DisplayUtil.formatCalories(calories);
            this.wordView.setText(R.string.BURNED);
            this.valueView.setText(formattedValue.getValue());
            this.unitView.setText(formattedValue.getUnit());
        }

        /**
         * Steps are shown as a plain integer with a fixed unit string, unlike the other setters,
         * which take value and unit from DisplayUtil.
         */
        public void setSteps(int steps) {
            this.wordView.setText(R.string.WALK);
            this.valueView.setText(String.valueOf(steps));
            this.unitView.setText(R.string.STEP);
        }

        public void setDistance(double distance) {
            FormattedValue formattedValue = DisplayUtil.formatDistance(distance);
            this.wordView.setText(R.string.DISTANCE);
            this.valueView.setText(formattedValue.getValue());
            this.unitView.setText(formattedValue.getUnit());
        }

        public void setTime(int seconds) {
            FormattedValue formattedValue = DisplayUtil.formatSeconds(seconds);
            this.wordView.setText(R.string.TIME);
            this.valueView.setText(formattedValue.getValue());
            this.unitView.setText(formattedValue.getUnit());
        }
    }

    /**
     * Share summary for calorie/walk progress.
     */
    static class CircleProgress {

        private ImageView fullCircleView;
        private ImageView outerCircleView;
        private RingProgressBar ringProgress;
        private StatLabel stat;
        private Context context;
        /**
         * Read once at construction for the calorie and step goals.
         */
        private AppSettings goals;

        public CircleProgress(Context context, View circle) {
            this.context = context;
            this.ringProgress = (RingProgressBar) circle.findViewById(R.id.ring_progress);
            this.fullCircleView = (ImageView) circle.findViewById(R.id.img_circle_full);
            this.outerCircleView = (ImageView) circle.findViewById(R.id.img_circle_outer);
            this.stat = new StatLabel(context, circle);
            this.goals = AppSettings.getInstance(context);
        }

        /**
         * Show the outer circle.
         */
        private void showOuterOnly() {
            this.ringProgress.setVisibility(View.GONE);
            this.fullCircleView.setVisibility(View.GONE);
            this.outerCircleView.setVisibility(View.VISIBLE);
        }

        /**
         * Show the full circle.
         */
        private void showFull() {
            this.ringProgress.setVisibility(View.GONE);
            this.fullCircleView.setVisibility(View.VISIBLE);
            this.outerCircleView.setVisibility(View.GONE);
        }

        /**
         * Show the ring.
         */
        private void showRing() {
            // The outer circle stays visible behind the ring, unlike showFull, which hides it.
            this.ringProgress.setVisibility(View.VISIBLE);
            this.fullCircleView.setVisibility(View.GONE);
            this.outerCircleView.setVisibility(View.VISIBLE);
        }

        /**
         * Display calorie progress with particular calorie & goal.
         */
        public void showCalorieProgress(double calories) {
            this.stat.setCalories(calories);
            int goal = this.goals.getCalories();
            // Reaching the goal exactly counts as done: with a goal of 300, 300 calories shows the
            // full circle and 150 shows the ring at 50.
            if (calories >= goal) {
                // calories has exceeded goal
                this.showFull();
            } else {
                // still not reach goal
                this.showRing();
                // The percentage is truncated toward zero, e.g. 299.9 of 300 gives 99.
                this.ringProgress.setProgress((int) (100 * calories / goal));
            }
        }

        /**
         * Display walk progress with current steps & goal.
         */
        public void showWalkProgress(int steps) {
            this.stat.setSteps(steps);
            int goal = this.goals.getSteps();
            if (steps >= goal) {
                // steps has exceeded goal
                this.showFull();
            } else {
                // still not reach goal
                this.showRing();
                // Multiplying before dividing keeps the integer percentage, e.g. 2500 of 10000
                // gives 250000 / 10000 = 25; dividing first would give 0.
                this.ringProgress.setProgress(steps * 100 / goal);
            }
        }

        public void updateDistance(double distance) {
            this.stat.setDistance(distance);
        }

        public void updateTime(int seconds) {
            this.stat.setTime(seconds);
        }
    }

}

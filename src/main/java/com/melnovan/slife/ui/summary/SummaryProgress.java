/*
 * Static helpers that color and fill ColumnProgressBar columns from daily step data. A report's
 * steps plus fixed steps over the step goal from settings give a ratio, the ratio times the bar's
 * max gives the progress, and positive progress is animated up from zero over 500 ms. Bars at or
 * above max get the orange primary color and the rest green, while the secondary gray is darker
 * for a record dated today.
 */
package com.melnovan.slife.ui.summary;

import android.animation.ValueAnimator;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.storage.dao.DailyReportDao;
import com.melnovan.slife.ui.widget.ColumnProgressBar;

import java.util.Date;

public class SummaryProgress {

    static final int ANIMATION_DURATION_MS = 500;

    public static float computeRatio(DailyReport report) {
        float ratio = 0;
        if (report != null) {
            int goal = SlifeApplication.getSettings().getSteps();
            // Example: 7500 steps and 500 fixed steps against a goal of 10000 give 0.8; a null
            // report gives 0.
            ratio = (float) (report.getStep() + report.getFixedStep()) / goal;
        }
        return ratio;
    }

    public static void setBarColor(ColumnProgressBar bar, boolean colorful) {
        int colorId = colorful ?
                R.color.bg_summary_orange : R.color.bg_summary_green;
        bar.setPrimaryColors(colorId, colorId);
    }

    public static void setGrayColor(ColumnProgressBar bar, boolean light) {
        int colorId = light ?
                R.color.bg_summary_gray_dark : R.color.bg_summary_gray;
        bar.setSecondaryColors(colorId, R.color.bg_summary_gray);
    }

    public static void applyRecordColor(ColumnProgressBar bar, DailyReport record) {
        boolean light = false;
        if (record != null) {
            Date date = DailyReportDao.parseDate(record.getDate());
            light = DateUtils.isToday(date);
        }
        SummaryProgress.setGrayColor(bar, light);
    }

    public static void applyRecordRatio(ColumnProgressBar bar, DailyReport record) {
        float ratio = computeRatio(record);
        setProgressRatio(bar, ratio);
    }

    public static void setProgressRatio(ColumnProgressBar bar, float ratio) {
        // Truncates toward zero: ratio 0.8 with max 100 gives 80, and 1.2 gives 120, which is
        // above max.
        int percent = (int) (ratio * bar.getMax());
        animateProgress(bar, percent);
    }

    public static void animateProgress(ColumnProgressBar bar, int percent) {
        boolean over = percent >= bar.getMax();
        setBarColor(bar, over);

        // Zero or negative progress is set at once, since there is nothing to animate up to.
        if (percent <= 0) {
            bar.setProgress(percent);
        } else {
            ValueAnimator animator = ValueAnimator.ofInt(0, percent);
            animator.addUpdateListener(new ProgressUpdateListener(bar));
            animator.setDuration(ANIMATION_DURATION_MS);
            animator.start();
        }
    }

}

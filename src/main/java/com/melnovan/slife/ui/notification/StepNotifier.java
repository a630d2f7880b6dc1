/*
 * Builds and maintains a single ongoing status-bar notification showing today's steps, calories
 * and goal progress, with the progress drawn as a ring bitmap. The one instance is reached through
 * getInstance. refresh, refreshIfReady and refreshIfShown use the settings or the
 * notificationShown flag to decide whether to call showNotification. That method fills a
 * RemoteViews layout from the daily report and posts it under a fixed id, and cancelNotification
 * removes it and clears the flag. The nested ProgressRing keeps a reusable bitmap behind a
 * SoftReference and redraws it on each post.
 */
package com.melnovan.slife.ui.notification;

import android.app.Notification;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RemoteViews;

import com.melnovan.common.util.DisplayUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.ui.HomeActivity;
import com.melnovan.slife.ui.SplashActivity;

import java.lang.ref.SoftReference;

/**
 * Notification bar.
 */
public class StepNotifier extends BaseNotifier {

    /**
     * The id is fixed, so every post replaces the same notification and cancel removes it.
     */
    private int notificationId = 1;

    /**
     * Set only by showNotification and cancelNotification; it is not read back from
     * NotificationManager, so it does not follow changes made outside this class.
     */
    private boolean notificationShown = false;

    private int ringDiameter;
    private int ringStrokeWidth;

    private ProgressRing progressRing;

    private StepNotifier() {
        super();

        // Ring size and stroke come from DisplayUtils.toPixelsRounded with 56 and 2; the ring
        // itself is created lazily on the first post.
        ringDiameter = DisplayUtils.toPixelsRounded(context, 56);
        ringStrokeWidth = DisplayUtils.toPixelsRounded(context, 2);
    }

    /**
     * Holder of the lazily created singleton instance.
     */
    private static class InstanceHolder {

        static final StepNotifier INSTANCE = new StepNotifier();

    }

    public static StepNotifier getInstance() {
        // The JVM initialises the holder class on first access, so the instance is created once,
        // lazily, with no explicit locking.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Ready means both the app and notices are enabled, and on a first run the profile must also
     * be finished. For example, a first run with both enabled but the profile unfinished gives
     * false.
     */
    private boolean isReadyToNotify() {
        AppSettings config = SlifeApplication.getSettings();
        boolean enabled = config.isSlifeEnabled() && config.isNoticeEnabled();
        boolean ready;
        if (SlifeApplication.isFirstRun()) {
            ready = enabled && config.isProfilesFinished();
        } else {
            ready = enabled;
        }
        return ready;
    }

    /**
     * Shows the notification when it is ready to be shown, cancels it otherwise.
     *
     * @see #isReadyToNotify()
     */
    public void refresh() {
        if (isReadyToNotify()) {
            pushNotification();
        } else {
            cancelNotification();
        }
    }

    /**
     * Refreshes the notification if possible.
     *
     * @return true if the notification is refreshed, false if it is not ready to show.
     */
    public boolean refreshIfReady() {
        // Unlike refresh, a not-ready state leaves any shown notification in place instead of
        // cancelling it.
        boolean ready = isReadyToNotify();
        if (ready) {
            pushNotification();
        }
        return ready;
    }

    public void refreshIfShown() {
        // Updates the content only when a notification is already up, so this call never makes one
        // appear.
        if (isNotificationShown()) {
            pushNotification();
        }
    }

    /**
     * Check whether the notification is shown or not.
     *
     * @return true if the notification is shown now, false if not.
     */
    public boolean isNotificationShown() {
        return notificationShown;
    }

    private void pushNotification() {
        showNotification(SlifeApplication.getTodayReport());
    }

    /**
     * Fills a new RemoteViews from the given report and posts it; the steps shown are walked steps
     * plus fixed steps.
     */
    @SuppressWarnings("deprecation")
    void showNotification(DailyReport reporter) {
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notice_slife);

        Resources res = context.getResources();

        // Created on the first post and reused afterwards, together with its bitmap.
        if (progressRing == null) {
            progressRing = new ProgressRing(ringDiameter);
        }

        AppSettings settings = SlifeApplication.getSettings();
        boolean profilesFinished = settings.isProfilesFinished();
        int walk = reporter.getStep();
        int fixed = reporter.getFixedStep();
        int totalStep = walk + fixed;
        float progress = 0f;
        // Without a finished profile, progress stays 0 and a tip replaces the calorie views. For
        // example, 4,000 walked plus 500 fixed steps against a 10,000 goal gives 0.45.
        if (profilesFinished) {
            progress = (1f * totalStep) / settings.getSteps();
            contentView.setViewVisibility(R.id.cal_tip, View.GONE);
            contentView.setViewVisibility(R.id.cal_icon, View.VISIBLE);
            contentView.setViewVisibility(R.id.cal_value, View.VISIBLE);
            contentView.setViewVisibility(R.id.cal_unit, View.VISIBLE);
        } else {
            contentView.setViewVisibility(R.id.cal_tip, View.VISIBLE);
            contentView.setViewVisibility(R.id.cal_icon, View.GONE);
            contentView.setViewVisibility(R.id.cal_value, View.GONE);
            contentView.setViewVisibility(R.id.cal_unit, View.GONE);
        }
        // Progress below 1 uses circle_outer_light, and reaching the goal switches to
        // circle_inner_light. setProgress clamps the value to 0..1 for drawing only.
        progressRing.setProgressColor(res.getColor(
                        (progress < 1f) ? R.color.circle_outer_light : R.color.circle_inner_light)
        )
                .setTrackColor(res.getColor(R.color.notice_circle_dark))
                .setStrokeWidth(ringStrokeWidth)
                .setProgress(progress);
        Bitmap bitmap = progressRing.render();
        contentView.setImageViewBitmap(R.id.progress_ring, bitmap);
        // The text uses the unclamped value truncated to an int: 0.45 shows "45", and 12,000 steps
        // on a 10,000 goal shows "120" while the ring is full.
        String progressText = String.valueOf((int) (progress * 100));
        contentView.setTextViewText(R.id.progress_value, progressText);
        contentView.setTextViewText(R.id.step_value, String.valueOf(totalStep));
        // Calories are formatted to one decimal using the default locale, so the decimal mark
        // follows the device locale.
        contentView.setTextViewText(R.id.cal_value,
                String.format("%.1f", reporter.getCalories()));

        Notification.Builder builder = new Notification.Builder(context);

        // A tap opens the home screen once the profile is finished, and the splash screen
        // otherwise.
        @SuppressWarnings("ConstantConditions")
        Class<?> targetClass = profilesFinished ? HomeActivity.class : SplashActivity.class;

        // Ongoing keeps the notification from being swiped away, and setWhen stamps each post with
        // the current time.
        builder.setContent(contentView)
                .setContentIntent(createPendingIntent(targetClass, null))
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setSmallIcon(R.drawable.statusbar_notification_icon_24dp);
        // The flag is set just before notify; cancelNotification is the only place that sets it
        // back to false.
        notificationShown = true;
        notificationManager.notify(notificationId, builder.getNotification());
    }

    /**
     * Cancel the notification which is shown in the notification bar.
     */
    public void cancelNotification() {
        notificationManager.cancel(notificationId);
        notificationShown = false;
    }

    /**
     * Draws a circular progress indicator into a square bitmap of the given size. The setters
     * chain and only record values; render does the drawing.
     */
    private static class ProgressRing {

        /**
         * The soft reference lets the system reclaim the bitmap under memory pressure, and
         * getBitmap allocates a new one when that has happened.
         */
        private SoftReference<Bitmap> bitmapCache;
        private Paint paint;
        private RectF arcBounds;
        private Path arcPath;

        private int size;
        private float strokeWidth;
        private int progressColor;
        private int trackColor;
        private float progress;

        public ProgressRing(int size) {
            this.size = size;
            // The default stroke is a tenth of the size; showNotification overrides it with
            // ringStrokeWidth.
            strokeWidth = 0.1f * size;
            progressColor = Color.BLUE;
            trackColor = Color.GRAY;
            progress = 0f;

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            arcBounds = new RectF();
            arcPath = new Path();

            allocateBitmap();
        }

        private Bitmap allocateBitmap() {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmapCache = new SoftReference<>(bitmap);
            return bitmap;
        }

        public Bitmap getBitmap() {
            Bitmap bitmap = bitmapCache.get();
            if (bitmap == null) {
                bitmap = allocateBitmap();
            }
            return bitmap;
        }

        public ProgressRing setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public ProgressRing setProgressColor(int progressColor) {
            this.progressColor = progressColor;
            return this;
        }

        public ProgressRing setTrackColor(int trackColor) {
            this.trackColor = trackColor;
            return this;
        }

        /**
         * Clamps into 0..1, so 1.2 draws a full ring and a negative value draws only the track.
         */
        public ProgressRing setProgress(float progress) {
            if (progress < 0) {
                progress = 0f;
            }
            if (progress > 1) {
                progress = 1f;
            }
            this.progress = progress;
            return this;
        }

        public Bitmap render() {
            Bitmap bitmap = getBitmap();
            // The same bitmap is reused across renders, which is why drawRing clears it first.
            Canvas canvas = new Canvas(bitmap);
            drawRing(canvas);
            return bitmap;
        }

        private void drawRing(Canvas canvas) {
            final int width = canvas.getWidth();
            final int height = canvas.getHeight();
            final float centerX = 0.5f * width;
            final float centerY = 0.5f * height;
            // The radius is pulled in by half the stroke so the stroke stays inside the bitmap.
            // For example, a 112 px size with a 4 px stroke gives centre 56 and radius 54.
            final float radius = Math.min(centerX, centerY) - 0.5f * strokeWidth;
            Paint paint = this.paint;
            Path path = arcPath;
            RectF arcBounds = this.arcBounds;

            canvas.save();
            canvas.rotate(-90f, centerX, centerY); // rotate to make 0 degree point to 12 o'clock.
            // The stroke width is copied into the paint here because setStrokeWidth only stores
            // the field.
            paint.setStrokeWidth(strokeWidth);
            arcBounds.set(
                    centerX - radius, centerY - radius,
                    centerX + radius, centerY + radius
            );

            // CLEAR mode resets the old pixels to full transparency; a normal draw of TRANSPARENT
            // would leave the previous ring visible.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Both ends of the range are drawn as whole circles in a single colour rather than as
            // arcs.
            if (progress <= 0f) {
                path.reset();
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                paint.setColor(trackColor);
                canvas.drawPath(path, paint);
            } else if (progress >= 1f) {
                path.reset();
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                paint.setColor(progressColor);
                canvas.drawPath(path, paint);
            } else {
                // The progress arc runs clockwise from 12 o'clock and the track fills the rest.
                // For example, 0.45 gives a 162 degree progress arc and a 198 degree track.
                float progressSweep = 360f * progress;
                path.reset();
                path.arcTo(arcBounds, 0f, progressSweep);
                paint.setColor(progressColor);
                canvas.drawPath(path, paint);

                path.reset();
                path.arcTo(arcBounds, progressSweep, 360f - progressSweep);
                paint.setColor(trackColor);
                canvas.drawPath(path, paint);
            }
            // Balances the save made before the rotation.
            canvas.restore();
        }

    }

}

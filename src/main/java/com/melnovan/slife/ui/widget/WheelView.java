/*
 * Draws a stroked arc inside a square centred in the view and, while started, spins it by
 * redrawing with a rotation angle fed from a repeating linear animator. The constructor reads
 * stroke width, colour, start angle, sweep and turn duration from styled attributes once.
 * startRotating creates an animator only when none exists, each frame stores the animated angle
 * and invalidates, and onDraw adds that angle to the start angle. stopRotating cancels and drops
 * the animator, and detaching from the window calls it so no animator keeps updating a removed
 * view.
 */
package com.melnovan.slife.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.melnovan.slife.AppResources;

/**
 * An arc that spins around the view's centre, one turn per oneWheelDuration ms, while rotating.
 */
public class WheelView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Stroke width in pixels, also used as the inset that keeps the stroke inside the view.
     */
    private int wheelWidth;
    private float startAngle;
    private float sweepAngle;
    private int duration;

    private float rotation;
    private ValueAnimator animator;

    private Paint paint;
    private RectF bounds = new RectF();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Values are read by index within the styleable, so indices 0 to 4 must follow its
        // attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.WheelView);
        wheelWidth = a.getDimensionPixelSize(0, 4);
        int color = a.getColor(1, 0xffffffff);
        startAngle = a.getFloat(2, -90f);
        sweepAngle = a.getFloat(3, 60f);
        duration = a.getInt(4, 1000);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(wheelWidth);
        paint.setColor(color);
    }

    public void startRotating() {
        if (animator == null) {
            // 0 to 360 degrees over one duration, repeated without end at constant speed, makes
            // one full turn per cycle.
            animator = ValueAnimator.ofFloat(0f, 360f);
            animator.setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    public void stopRotating() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // For example, a quarter of the way through a cycle this is 90, so a start angle of -90
        // draws from 0 degrees.
        rotation = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRotating();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is taken off so its outer edge stays inside the smaller side; e.g. 100
        // by 80 px with a 4 px stroke gives a radius of 38.
        float radius = Math.min(getWidth(), getHeight()) / 2f - wheelWidth / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(bounds, startAngle + rotation, sweepAngle, false, paint);
    }
}

/*
 * Draws a single arc stroke whose thickness is the gap between the two radii and whose path runs
 * midway between them, so the stroke covers exactly the ring. The radii, max and progress are read
 * from styled attributes at indices 0 to 3. setProgress clamps the value and redraws only when it
 * changes. Nothing is drawn at zero progress or when max is not positive.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melnovan.slife.AppResources;
import com.melnovan.slife.R;

/**
 * A ring between innerRadius and outerRadius, filled clockwise from twelve o'clock by
 * progress / max.
 */
public class RingProgressBar extends View {

    private int innerRadius;
    private int outerRadius;
    private int max;
    private int progress;

    private Paint paint;
    private RectF bounds = new RectF();

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.RingProgressBar);
        innerRadius = a.getDimensionPixelSize(0, 0);
        outerRadius = a.getDimensionPixelSize(1, 0);
        max = a.getInt(2, 100);
        progress = a.getInt(3, 0);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(context.getResources().getColor(R.color.bg_summary_green));
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // The value is clamped to 0..max, so with a max of 100 a call with 130 stores 100; a value
        // equal to the current one skips invalidate.
        if (progress < 0) progress = 0;
        if (progress > max) progress = max;
        if (progress != this.progress) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The max <= 0 test also guards the division in the sweep below.
        if (max <= 0 || progress == 0) {
            return;
        }
        // Without radii from XML the ring fills the outer tenth of the view.
        float outer = outerRadius > 0 ? outerRadius : Math.min(getWidth(), getHeight()) / 2f;
        float inner = innerRadius > 0 ? innerRadius : outer * 0.9f;
        // Midway radius: with an outer radius of 100 and an inner one of 90, the path runs at 95
        // and a 10 px stroke covers 90 to 100.
        float radius = (outer + inner) / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(outer - inner);
        // -90 degrees is twelve o'clock and positive sweeps go clockwise, so a progress of 25 out
        // of 100 sweeps 90 degrees.
        canvas.drawArc(bounds, -90, 360f * progress / max, false, paint);
    }
}

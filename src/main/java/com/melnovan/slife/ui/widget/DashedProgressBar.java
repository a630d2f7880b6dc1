/*
 * Draws a ring of short radial dashes and colours the leading fraction of them to show progress,
 * clockwise from the top. The dash count, dash length, stroke width, both colours and the starting
 * ratio come from styled attributes read once in the constructor. setRatio clamps the value and
 * redraws only when it changes.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melnovan.slife.AppResources;

/**
 * A progress bar by dashes.
 */
public class DashedProgressBar extends View {

    private int dashCount;
    private int dashLength;
    private int strokeWidth;
    private int unfilledColor;
    private int filledColor;

    private float ratio;

    private Paint paint;

    public DashedProgressBar(Context context) {
        this(context, null);
    }

    public DashedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by their position in the styleable array; unset ones fall back to a
        // 2px stroke, 20px dashes, 120 dashes and a ratio of 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.DashedProgressBar,
                defStyle, 0);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokeWidth = ta.getDimensionPixelOffset(0, 2);

        dashLength = ta.getDimensionPixelOffset(1, 20);
        dashCount = ta.getInteger(2, 120);

        unfilledColor = ta.getColor(3, 0xffffffff);
        filledColor = ta.getColor(4, 0xffff00ff);

        ratio = ta.getFloat(5, 0f);

        ta.recycle();
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float rate) {
        float oldRatio = ratio;
        // Clamps to [0, 1], so -0.3 stores 0 and 1.4 stores 1.
        ratio = rate < 0 ? 0 : rate;
        ratio = ratio > 1 ? 1 : ratio;

        if (ratio != oldRatio) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        float cy = h * 0.5f;
        float cx = w * 0.5f;
        // Radius is half the smaller side: a 200x120 view gets a ring of radius 60 centred at
        // (100, 60), and each dash runs inward from that edge by dashLength.
        float radius = Math.min(cx, cy);

        paint.setStrokeWidth(this.strokeWidth);

        for(int i = 0; i < dashCount; i ++) {
            // With 120 dashes and a ratio of 0.25, dashes 0 to 29 pass percent < ratio and are
            // filled. The -90 offset puts dash 0 at the top, and the rotate/restore pair lets one
            // horizontal drawLine serve every dash.
            float percent = 1f * i / dashCount;
            float angle = -90f + 360f * percent;

            canvas.save();
            canvas.rotate(angle, cx, cy);

            if(percent < ratio) {
                paint.setColor(filledColor);
            } else {
                paint.setColor(unfilledColor);
            }
            canvas.drawLine(cx + radius, cy, cx + radius - dashLength, cy, paint);
            canvas.restore();
        }
    }
}

/*
 * Draws a vertical bar that fills from the bottom. A secondary gradient covers the whole view, and
 * a primary gradient covers the fraction progress / max of its height. Colors and the starting max
 * and progress come from styled attributes. updateShaders rebuilds the gradients only once the
 * view has a height, and setMax and setProgress clamp their input.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.melnovan.slife.AppResources;

public class ColumnProgressBar extends View {

    private Context context;

    private int primaryStartColor;
    private int primaryEndColor;

    private int secondaryStartColor;
    private int secondaryEndColor;

    private int max;
    private int progress;

    private Paint primaryPaint;
    private Paint secondaryPaint;

    public ColumnProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);

        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.ColumnProgressBar);

        // draw in from bottom to up
        primaryStartColor = a.getColor(0, Color.WHITE);
        primaryEndColor = a.getColor(1, Color.WHITE);

        secondaryStartColor = a.getColor(2, Color.DKGRAY);
        secondaryEndColor = a.getColor(3, Color.DKGRAY);

        // Max is set before progress because setProgress clamps to the current max; in the other
        // order, a progress read while max is still 0 would be cut to 0.
        this.setMax(a.getInt(4, max));
        this.setProgress(a.getInt(5, progress));

        a.recycle();
    }

    private void initPaints() {
        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        addOnLayoutChangeListener(new LayoutChangeListener(this));
    }

    /**
     * Does nothing while the height is 0, so colors set before layout are only stored and take
     * effect when this runs again with a height.
     */
    final void updateShaders() {
        // 以view原尺为准
        int height = getHeight();
        if (height > 0) {
            // generate from bottom to top
            Shader primaryShader = new LinearGradient(0, 0, 0, height,
                    primaryStartColor, primaryEndColor, Shader.TileMode.CLAMP);
            primaryPaint.setShader(primaryShader);

            Shader secondaryShader = new LinearGradient(0, 0, 0, height,
                    secondaryStartColor, secondaryEndColor, Shader.TileMode.CLAMP);
            secondaryPaint.setShader(secondaryShader);
            invalidate();
        }
    }

    /**
     * Takes color resource ids, not color values, and resolves them through the context's
     * resources.
     */
    public void setPrimaryColors(int startColor, int endColor) {
        primaryStartColor = context.getResources().getColor(startColor);
        primaryEndColor = context.getResources().getColor(endColor);
        updateShaders();
    }

    public void setSecondaryColors(int startColor, int endColor) {
        secondaryStartColor = context.getResources().getColor(startColor);
        secondaryEndColor = context.getResources().getColor(endColor);
        updateShaders();
    }

    /**
     * A negative max becomes 0. Lowering max also pulls progress down, so progress 80 with a new
     * max of 50 becomes 50.
     */
    public void setMax(int max) {
        if (max < 0) max = 0;
        if (max != this.max) {
            this.max = max;
            this.invalidate();
            if (progress > max) progress = max;
        }
    }

    public void setProgress(int progress) {
        if (progress < 0) progress = 0;
        if (progress > max) progress = max;
        if (progress != this.progress) {
            this.progress = progress;
            this.invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // The canvas is then turned 180 degrees about the center, so y = 0 becomes the bottom
        // edge: the rect up to y1 grows upward and the gradients start at the bottom.
        int width = getWidth();
        int height = getHeight();
        // 上下翻转canvas
        canvas.rotate(180, width / 2, height / 2);

        // 灰色背景
        canvas.drawRect(new Rect(0, 0, width, height), secondaryPaint);

        // progress
        float y1 = max == 0 ? 0 : height * progress / max;
        // Integer arithmetic: height 200, progress 3 and max 10 give 600 / 10 = 60 pixels. With
        // max 0, no progress is drawn, so there is no division by zero.
        canvas.drawRect(new Rect(0, 0, width, (int) y1), primaryPaint);

        canvas.restore();
    }
}

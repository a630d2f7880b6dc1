/*
 * Fills the view with two vertical bands: dividerColor across the first dividerSize pixels from
 * the left, and backgroundColor across the rest. The size and both colours are read from styled
 * attributes at construction, and each draw clamps the size to the current width.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.melnovan.slife.AppResources;

public class DividerView extends View {

    private int dividerSize;
    private int dividerColor;
    private int backgroundColor;
    private Paint paint;

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(context, attrs);

        initPaint();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.DividerView);

        // The default of 0 means that, unless the attribute is set, the whole view shows
        // backgroundColor.
        dividerSize = ta.getDimensionPixelSize(0, 0);

        dividerColor = ta.getColor(1, 0xffffffff);
        backgroundColor = ta.getColor(2, 0xff444444);

        ta.recycle();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();

        // Clamped to [0, width], so a size of 150 in a 100px-wide view fills it all with
        // dividerColor. With a size of 30 in the same view, [0, 30) gets dividerColor and [30,
        // 100) gets backgroundColor.
        int w = Math.max(0, Math.min(dividerSize, width));

        if(w == 0) {
            paint.setColor(backgroundColor);
            canvas.drawRect(new Rect(0, 0, width, height), paint);
        } else if(w == width) {
            paint.setColor(dividerColor);
            canvas.drawRect(new Rect(0, 0, width, height), paint);
        } else {
            paint.setColor(dividerColor);
            canvas.drawRect(new Rect(0, 0, w, height), paint);

            paint.setColor(backgroundColor);
            canvas.drawRect(new Rect(w, 0, width, height), paint);
        }
    }
}

/*
 * Draws a filled mask over the whole view except a centered circle of the configured radius, then
 * rings that hole with a stroke. Fill color, stroke color, radius and stroke width are read from
 * styled attributes at indices 0 to 3. The defaults shown here apply when an attribute is unset.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.melnovan.slife.AppResources;

public class CircleMaskImageView extends View {

    private int fillColor;

    private int strokeColor;
    private int radius;

    private int strokeWidth;

    public CircleMaskImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleMaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.CircleMaskImageView, defStyle, 0);

        fillColor = a.getColor(0x0, 0x7F888888);
        strokeColor = a.getColor(0x1, 0xFFFF00FF);

        radius = a.getDimensionPixelSize(0x2, 400);    // define default 400px
        strokeWidth = a.getDimensionPixelSize(0x3, 20); // define default 20px

        a.recycle();

        this.initialize(context);
    }

    private void initialize(Context context) {
    }

    public int getCircleRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();

        float cX = w * 0.5f;
        float cY = h * 0.5f;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);

        Path path = new Path();
        path.addCircle(cX, cY, radius, Path.Direction.CW);

        // The circle is clipped out before drawing, so the fill covers only the area outside it
        // even though the path also contains the circle; this clip stays in place for the stroke
        // below.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        path.addRect(0, 0, w, h, Path.Direction.CW);

        // mask
        canvas.drawPath(path, paint);

        // stroke
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        // The stroke is centered half its width beyond the radius, so with radius 400 and width 20
        // it spans 400 to 420 and lies wholly outside the clipped-out circle.
        canvas.drawCircle(cX, cY, radius + strokeWidth * 0.5f, paint);
    }
}

/*
 * Renders the ordinary ImageView drawing into an offscreen bitmap, then uses that bitmap as a
 * shader to fill a circle centred in the view. The result is that only the inscribed circle of the
 * image shows. A border of the styled width and colour is then stroked around the circle. The
 * buffer is kept between draws and is made again only when the view's size changes.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melnovan.slife.AppResources;

/**
 * An image view that shows its image cropped to the inscribed circle, with an optional border.
 */
public class CircleImageView extends ImageView {

    private int borderWidth;

    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Offscreen copy of the ImageView rendering, reused for as long as the size stays the same.
     */
    private Bitmap buffer;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(0, 0);
        // Attribute index 0 is the border width and index 1 its colour, which defaults to opaque
        // white.
        borderPaint.setColor(a.getColor(1, 0xffffffff));
        a.recycle();

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (getDrawable() == null || w == 0 || h == 0) {
            return;
        }

        // The image is drawn as ImageView would draw it, then painted through a circle.
        if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // The buffer is cleared to transparent, so no pixels from the previous frame, and nothing
        // outside the drawable, show inside the circle.
        buffer.eraseColor(0);
        super.onDraw(new Canvas(buffer));
        // CLAMP with no matrix maps buffer pixels one to one onto the view, so the circle shows
        // the image exactly where super drew it.
        imagePaint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float radius = Math.min(w, h) / 2f;
        // The image circle is smaller by the full border width: in a 100x80 view with a 4 px
        // border, the radius of 40 gives an image radius of 36.
        canvas.drawCircle(w / 2f, h / 2f, radius - borderWidth, imagePaint);
        if (borderWidth > 0) {
            // A stroke is centred on its path, so a radius of 40 - 2 = 38 puts the 4 px band
            // between 36 and 40, meeting the image's edge.
            canvas.drawCircle(w / 2f, h / 2f, radius - borderWidth / 2f, borderPaint);
        }
    }
}

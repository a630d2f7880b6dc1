/*
 * Paints an opaque white layer over the view with a transparent oval cut out of it, so that
 * whatever lies beneath shows through only inside ovalBounds. Each draw rebuilds the mask in an
 * offscreen bitmap and copies it onto the canvas, and the bitmap is recycled when the view leaves
 * the window.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OvalMaskView extends View {

    Bitmap maskBitmap;
    Canvas maskCanvas;

    RectF ovalBounds = new RectF();

    private Paint clearPaint;
    private int clearColor;

    public OvalMaskView(Context context) {
        super(context);
        init();
    }

    public OvalMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        final Paint p = new Paint();
        // CLEAR mode makes shapes drawn with this paint reset their pixels to fully transparent
        // instead of painting colour.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        p.setAntiAlias(true);
        clearPaint = p;

        clearColor = 0xFFFFFFFF;

        addOnLayoutChangeListener(new OvalMaskLayoutListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Needs maskBitmap and maskCanvas to be set before any draw. The bitmap is wiped, filled
        // white, and then the oval is cleared, so each frame starts from the same mask.
        maskBitmap.eraseColor(Color.TRANSPARENT);
        maskCanvas.drawColor(clearColor);
        maskCanvas.drawOval(ovalBounds, clearPaint);

        // Draw the mask with the cleared oval onto the live canvas
        canvas.drawBitmap(maskBitmap, 0, 0, null);

        super.onDraw(canvas);
    }

    final void recycleBitmap() {
        // The null check and the isRecycled check let this run more than once; after it,
        // maskBitmap is null until it is set again.
        if(maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmap();
    }
}

/*
 * Draws a circular progress ring with centred labels into an off-screen bitmap and gives that
 * bitmap to a RemoteViews image view. Each instance owns one softly held bitmap and a Canvas bound
 * to it. update stores the value and labels, then drawRing clears the bitmap, writes the labels
 * and rotates the canvas so drawArc starts at twelve o'clock. Style _Color draws a gradient arc in
 * proportion to progress, or a halo and a full ring past the maximum, while _Blue always draws a
 * full plain ring.
 */
package com.melnovan.slife.appwidgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.widget.RemoteViews;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ProgressRing {

  static final String HALO_KEY = "halo";
  static final String PROGRESS_KEY = "progress";
  static final String BG_KEY = "bg";

  static HashMap<String, Integer> RESOURCE_IDS = new ProgressDrawableMap();
  static HashMap<String, SoftReference<Bitmap>> BITMAP_CACHE = new HashMap<String, SoftReference<Bitmap>>();

  /**
   * Returns the cached bitmap, or decodes the resource again when the collector has dropped it and
   * caches the result. A key missing from RESOURCE_IDS unboxes null and throws
   * NullPointerException.
   */
  static Bitmap loadCachedBitmap(String key) {
    SoftReference<Bitmap> ref = BITMAP_CACHE.get(key);
    Bitmap bmp;
    if (ref != null && ref.get() != null) {
      bmp = ref.get();
    } else {
      bmp = BitmapFactory.decodeResource(SlifeApplication.getInstance().getResources(), RESOURCE_IDS.get(key));
      BITMAP_CACHE.put(key, new SoftReference<Bitmap>(bmp));
    }
    return bmp;
  }

  private Context context;

  private SoftReference<Bitmap> bitmapRef;
  private Canvas canvas;
  private int viewId;

  /**
   * Bitmap side in pixels; ringSize only scales the label text.
   */
  private int canvasSize = 188;
  private int ringSize = 176;
  private int ringInset = 6;
  private int strokeWidth = 7;
  /**
   * maxProgress of 100 makes progressValue a percentage; the starting 30 only matters to the first
   * update, where any percentage below 30 discards the bitmap.
   */
  private float maxProgress = 100;
  private float progressValue = 30;

  private float centerX;
  private float centerY;
  private RectF arcBounds;

  private Paint clearPaint = new Paint();
  private Paint arcPaint;
  private SweepGradient colorGradient;
  private SweepGradient trackGradient;
  private Paint textPaint;

  private ProgressStyle style;
  private String valueText;
  private String topLabel;
  private String bottomLabel;

  public static ProgressRing create(Context context, int viewId, ProgressStyle style) {
    return new ProgressRing(context, viewId, style);
  }

  public ProgressRing(Context context, int viewId, ProgressStyle style) {
    this.context = context;
    this.viewId = viewId;
    this.style = style;

    // Paints reused by every redraw
    arcPaint = new Paint();
    arcPaint.setAntiAlias(true);
    arcPaint.setStyle(Style.STROKE);
    arcPaint.setStrokeJoin(Join.ROUND);
    arcPaint.setStrokeCap(Cap.ROUND);

    textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setTextAlign(Align.CENTER);
    textPaint.setColor(context.getResources().getColor(R.color.widget_text_color));

    // Must run before the gradients are built, because initCanvas computes centerX and centerY (94
    // for a 188 bitmap), which the SweepGradients are centred on.
    allocateBitmap();

    if (style == ProgressStyle._Color) {
      // The first and last colours match, so the seam at the start shows no break; the track's two
      // equal stops give one flat colour.
      int[] colorGradientColors = { 0xFFEF6B00, 0xFFFEE600, 0xFF04BE00, 0xFFFEE600, 0xFFEF6B00 };
      int[] trackGradientColors = { 0x19000000, 0x19000000 };

      colorGradient = new SweepGradient(centerX, centerY, colorGradientColors,
              new float[] { 0, 0.15f, 0.41f, 0.75f, 1 });
      trackGradient = new SweepGradient(centerX, centerY, trackGradientColors,
              new float[] { 0, 1 });
    }
  }

  private Bitmap allocateBitmap() {
    Bitmap bmp = Bitmap.createBitmap(canvasSize, canvasSize, Config.ARGB_8888);
    bitmapRef = new SoftReference<Bitmap>(bmp);
    initCanvas();
    return bmp;
  }

  /**
   * Recreates the bitmap and canvas when the soft reference has been cleared, either by the
   * collector or by update.
   */
  public Bitmap getBitmap() {
    Bitmap bmp = bitmapRef.get();
    if (bmp == null) {
      bmp = allocateBitmap();
    }
    return bmp;
  }

  private void initCanvas() {
    Bitmap bitmap = getBitmap();
    canvas = new Canvas(bitmap);

    // strokeWidth / 2 is integer 3, so with inset 6 the stroke centre runs from 9 to 179 and the
    // 7-pixel stroke stays inside the 188 bitmap.
    arcBounds = new RectF(ringInset + strokeWidth / 2, ringInset
            + strokeWidth / 2, canvasSize - ringInset - strokeWidth / 2,
            canvasSize - ringInset - strokeWidth / 2);
    centerX = canvasSize / 2;
    centerY = canvasSize / 2;

    arcPaint.setStrokeWidth(strokeWidth);
  }

  private void drawRing() {
    clearPaint.setAntiAlias(true);
    // The bitmap is reused, so CLEAR first wipes it to transparent to stop the previous text and
    // arc from showing through.
    clearPaint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
    canvas.drawPaint(clearPaint);
    clearPaint.setXfermode(new PorterDuffXfermode(Mode.SRC));

    drawLabels();

    // Labels are drawn before rotating so they stay upright; restore undoes the turn for the next
    // redraw.
    canvas.save();
    canvas.rotate(-90, centerX, centerY);
    drawArc();
    canvas.restore();
  }

  private void drawArc() {
    // The canvas is rotated by -90 degrees, so arcs start at 12 o'clock
    if (style == ProgressStyle._Color) {
      // Past the maximum, the halo drawable is stretched over the whole canvas in place of the
      // faint track.
      if (progressValue > maxProgress) {
        Bitmap halo = loadCachedBitmap(HALO_KEY);
        canvas.drawBitmap(halo, new Rect(0, 0, halo.getWidth(), halo.getHeight()), new Rect(0, 0, canvasSize, canvasSize), arcPaint);
      } else {
        arcPaint.setShader(trackGradient);
        arcPaint.setStrokeWidth(strokeWidth);
        Path path = new Path();
        path.arcTo(arcBounds, 0, 359);
        canvas.drawPath(path, arcPaint);
      }

      arcPaint.setShader(colorGradient);
      arcPaint.setStrokeWidth(strokeWidth);
      Path path = new Path();
      if (progressValue > maxProgress) {
        path.arcTo(arcBounds, 0, 359);
      } else {
        // Example: progress 30 of 100 sweeps 108 degrees clockwise from twelve o'clock.
        float sweep = 360f * progressValue / maxProgress;
        path.arcTo(arcBounds, 0, sweep);
      }
      canvas.drawPath(path, arcPaint);
    } else if (style == ProgressStyle._Blue) {
      // _Blue ignores progressValue and draws no shader, because gradients are built only for
      // _Color.
      arcPaint.setColor(Color.parseColor("#0db2f0"));
      Path path = new Path();
      path.arcTo(arcBounds, 0, 359);
      canvas.drawPath(path, arcPaint);
    }
  }

  private void drawLabels() {
    // With integer division the text sizes are 44 and 25, centred on y 94, 47 and 141.
    textPaint.setTextSize(ringSize / 4);
    canvas.drawText(valueText, canvasSize / 2, baselineOffset(canvasSize / 2), textPaint);

    textPaint.setTextSize(ringSize / 7);
    canvas.drawText(topLabel, canvasSize / 2, baselineOffset(canvasSize / 4), textPaint);

    textPaint.setTextSize(ringSize / 7);
    canvas.drawText(bottomLabel, canvasSize / 2, baselineOffset(canvasSize / 4 * 3), textPaint);
  }

  private float baselineOffset(float position) {
    FontMetrics metrics = textPaint.getFontMetrics();
    // Shifts the baseline so the font's top-to-bottom span is centred on position.
    return ((metrics.bottom - metrics.top) / 2) - metrics.bottom + position;
  }

  public void update(RemoteViews rv, float percentage, String label1, String label2, String label3) {
    // A falling value drops the bitmap so getBitmap allocates a new bitmap and canvas; otherwise
    // the same bitmap is redrawn in place.
    if (percentage < progressValue) {
      // Clear bitmap cache.
      bitmapRef.clear();
    }
    progressValue = percentage;
    topLabel = label1;
    bottomLabel = label2;
    valueText = label3;

    // getBitmap must run before drawRing so the canvas is bound to the bitmap handed to the view.
    Bitmap bitmap = getBitmap();
    drawRing();
    rv.setImageViewBitmap(viewId, bitmap);
  }

  public enum ProgressStyle {
    _Color, _Blue
  }
}

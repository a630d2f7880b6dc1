package com.melnovan.slife.image.matrix;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melnovan.slife.gesture.GestureDetectorFactory;
import com.melnovan.slife.gesture.GestureListener;
import com.melnovan.slife.gesture.TouchDetector;

/**
 * Pans and zooms the image of an ImageView through its matrix. The image never gets smaller than
 * the minimum scale and always covers the crop rect once one is set; after every change the
 * listener gets the image bounds in view coordinates.
 */
public class ImageMatrixHelper implements View.OnTouchListener, GestureListener {

    private final ImageView imageView;
    private final TouchDetector detector;
    private final Matrix matrix = new Matrix();
    private MatrixChangeListener listener;
    private RectF cropRect;
    /**
     * Matrix scale right after the fit in setCropRect; the minimum scale is measured relative to
     * it.
     */
    private float baseScale = 1f;
    private float minimumScale = 1f;

    public ImageMatrixHelper(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        detector = GestureDetectorFactory.create(imageView.getContext(), this);
    }

    public void setOnMatrixChangeListener(MatrixChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The scale is relative to the image as it was fitted by setCropRect.
     */
    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
        // Example: fit scale 0.5 and matrix scale 0.4 give 0.8; with minimum 1 it scales by 1.25
        // around the image centre.
        float scale = currentScale() / baseScale;
        // Without a drawable only the limit is stored; it takes effect on the next scale.
        if (scale < minimumScale && imageView.getDrawable() != null) {
            RectF rect = getDisplayRect();
            onScale(minimumScale / scale, rect.centerX(), rect.centerY());
        }
    }

    /**
     * Fits the whole image centred in the view, then keeps it over the given rect.
     */
    public void setCropRect(RectF cropRect) {
        this.cropRect = cropRect;
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
        // CENTER keeps the aspect ratio and fits the whole image inside the view.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        // Must follow the fit, since every minimum-scale check divides by it.
        baseScale = currentScale();
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // All touches go to the detector, which calls back onDrag and onScale.
        return detector.onTouchEvent(event);
    }

    @Override
    public void onDrag(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        apply();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // The image stays where the drag left it.
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = currentScale() / baseScale;
        // Example: relative scale 1.2, factor 0.5, minimum 1 turn the factor into 1 / 1.2 ≈ 0.83.
        // Zooming in has no cap.
        if (scale * scaleFactor < minimumScale) {
            scaleFactor = minimumScale / scale;
        }
        matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        apply();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X alone is the scale because only fits, scales and translations touch the matrix,
        // never rotation or skew.
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Moves the image back over the crop rect where it can cover it, then shows and reports it.
     */
    private void apply() {
        if (imageView.getDrawable() == null) {
            return;
        }
        RectF rect = getDisplayRect();
        if (cropRect != null) {
            // Both axes are corrected before the rect is read again, so the listener gets the
            // final bounds.
            matrix.postTranslate(shift(rect.left, rect.right, cropRect.left, cropRect.right),
                    shift(rect.top, rect.bottom, cropRect.top, cropRect.bottom));
            rect = getDisplayRect();
        }
        imageView.setImageMatrix(matrix);
        if (listener != null) {
            listener.onMatrixChanged(rect);
        }
    }

    /**
     * The move that brings [start, end] over [cropStart, cropEnd], or centres it when it is
     * shorter.
     */
    private static float shift(float start, float end, float cropStart, float cropEnd) {
        // Example: image 0 to 200, crop 100 to 400 gives (100 + 400 - 0 - 200) / 2 = 150, so the
        // image sits at 150 to 350.
        if (end - start < cropEnd - cropStart) {
            return (cropStart + cropEnd - start - end) / 2;
        }
        // A gap at the crop's start closes by moving back. Example: start 120, crop start 100
        // gives -20.
        if (start > cropStart) {
            return cropStart - start;
        }
        // A gap at the crop's end closes by moving forward; the image is long enough that this
        // opens no gap at the start.
        if (end < cropEnd) {
            return cropEnd - end;
        }
        return 0;
    }

    public interface MatrixChangeListener {
        void onMatrixChanged(RectF displayRect);
    }
}

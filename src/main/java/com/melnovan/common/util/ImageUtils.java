/*
 * Bitmap helpers for saving JPEGs, reading EXIF rotation, decoding files and byte arrays with a
 * sample size, and scaling, cropping, rotating, rounding, graying and circle-cropping. Sampled
 * decoding runs in two passes: getImageSize decodes only the bounds, calcInSampleSize turns them
 * into one whole-number ratio, and decodeFile or decodeBytes decodes at that ratio. Transforms
 * return the input when nothing changes, otherwise a new bitmap; with recycling on, and always for
 * roundCorners, grayscale and circleCrop, the input is recycled, so callers must switch to the
 * returned bitmap.
 */
package com.melnovan.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.util.Log;
import android.widget.ImageView;

import com.melnovan.common.io.IoUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ImageUtils {

    private static final String TAG = "ImageUtils";

    /**
     * Writes at quality 90; any exception makes the result false, and the stream goes to
     * IoUtils.closeQuietly whether or not writing succeeded.
     */
    public static boolean saveJpeg(Bitmap bitmap, File file) {
        boolean ok = true;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(format, 90, fos);
            fos.flush();
        } catch (Exception e) {
            ok = false;
        } finally {
            IoUtils.closeQuietly(fos);
        }
        return ok;
    }

    public static boolean saveJpeg(Bitmap bitmap, String path) {
        return saveJpeg(bitmap, new File(path));
    }

    public static int readExifRotation(String fileName) {
        int angle = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(fileName);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to degrees; normal, flipped, transposed or
            // missing orientation all give 0, as does a file that cannot be read.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return angle;
    }

    public static Bitmap extractThumbnail(Bitmap source, int width, int height) {
        // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle source, so the caller must use only
        // the returned bitmap.
        return ThumbnailUtils.extractThumbnail(source, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    public static Bitmap scale(Bitmap src, int width, int height) {
        return scale(src, width, height, true);
    }

    public static Bitmap scale(Bitmap src, int width, int height, boolean recycle) {
        // Nothing is allocated when the size already matches and the same object comes back;
        // filter false scales without bilinear smoothing.
        if (src.getWidth() != width || src.getHeight() != height) {
            Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, false);
            if (recycle && scaled != src) {
                src.recycle();
                src = scaled;
            }
            src = scaled;
        }
        return src;
    }

    public static Bitmap crop(Bitmap src, int x, int y, int width, int height) {
        return crop(src, x, y, width, height, true);
    }

    public static Bitmap crop(Bitmap src, int x, int y, int width, int height, boolean recycle) {
        // A crop covering the whole bitmap from (0, 0) returns src unchanged; otherwise the region
        // must lie within src or createBitmap throws IllegalArgumentException.
        if (x != 0 || y != 0 || width != src.getWidth() || height != src.getHeight()) {
            Bitmap cropBitmap = Bitmap.createBitmap(src, x, y, width, height);
            if (recycle && cropBitmap != src) {
                src.recycle();
                src = cropBitmap;
            }
            src = cropBitmap;
        }
        return src;
    }

    public static Bitmap rotate(Bitmap src, int angle) {
        return rotate(src, angle, true);
    }

    public static Bitmap rotate(Bitmap src, int angle, boolean recycle) {
        // Multiples of 360, including 0 and -720, return src untouched; a 90 or 270 rotation swaps
        // width and height in the result.
        if (angle % 360 != 0) {
            int width = src.getWidth();
            int height = src.getHeight();
            Matrix m = new Matrix();
            m.postRotate(angle);
            Bitmap rotateBitmap = Bitmap.createBitmap(src, 0, 0, width, height, m, true);
            if (recycle && rotateBitmap != src) {
                src.recycle();
                src = rotateBitmap;
            }
            src = rotateBitmap;
        }
        return src;
    }

    public static Bitmap decodeFile(String path) {
        return decodeFile(path, 1);
    }

    /**
     * @param sampleSize - inSampleSize, if <= 1 then the image is not scaled.
     */
    public static Bitmap decodeFile(String path, int sampleSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false; // Disable Dithering mode
        // Values of 2 or more decode every Nth pixel in each dimension, so 2 on a 4000x3000 file
        // yields about 2000x1500.
        opts.inSampleSize = sampleSize;

        Bitmap b = null;
        RandomAccessFile raf = null;
        try {
            // Decodes from the descriptor of a read-only file that is closed in finally; a missing
            // file or undecodable data leaves b null.
            raf = new RandomAccessFile(path, "r");
            FileDescriptor fd = raf.getFD();
            b = BitmapFactory.decodeFileDescriptor(fd, null, opts);
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    Log.d(TAG, e.getMessage(), e);
                }
            }
        }
        return b;
    }

    public static Bitmap decodeBytes(byte[] data, int sampleSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false; // Disable Dithering mode
        opts.inSampleSize = sampleSize;

        // data must be non-null since its length is read here; the result is null when the bytes
        // cannot be decoded.
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        return b;
    }

    /**
     * @param imageSize - image's width and height
     */
    public static int calcInSampleSize(Point imageSize, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // For 4000x3000 against 1000x1000, heightRatio is 3 and widthRatio 4, so 4; a null size or
        // one within both limits keeps 1. Because of Math.round, 1500 over a limit of 1000 gives
        // 2. Request sizes should be positive.
        if (imageSize != null && (imageSize.x > reqWidth || imageSize.y > reqHeight)) {
            final int heightRatio = Math.round((float) imageSize.y / (float) reqHeight);
            final int widthRatio = Math.round((float) imageSize.x / (float) reqWidth);
            inSampleSize = Math.max(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * Returns null if the file could not be read.
     */
    public static Point getImageSize(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight and allocates no pixels; a readable
        // file that cannot be decoded gives -1 for both, which calcInSampleSize treats as within
        // limits.
        opts.inJustDecodeBounds = true;
        Point imageSize = null;

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, "r");
            FileDescriptor fd = raf.getFD();
            BitmapFactory.decodeFileDescriptor(fd, null, opts);
            imageSize = new Point(opts.outWidth, opts.outHeight);
        } catch (IOException e) {
            Log.d(TAG, e.getMessage(), e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    Log.d(TAG, e.getMessage(), e);
                }
            }
        }
        return imageSize;
    }

    public static Point getImageSize(byte[] data) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Point imageSize = null;

        BitmapFactory.decodeByteArray(data, 0, data.length, opts);

        imageSize = new Point(opts.outWidth, opts.outHeight);
        return imageSize;
    }

    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        Point imageSize = getImageSize(path);
        int inSampleSize = calcInSampleSize(imageSize, reqWidth, reqHeight);
        return decodeFile(path, inSampleSize);
    }

    public static Bitmap decodeSampled(byte[] data, int reqWidth, int reqHeight) {
        Point imageSize = getImageSize(data);
        int inSampleSize = calcInSampleSize(imageSize, reqWidth, reqHeight);
        return decodeBytes(data, inSampleSize);
    }

    public static Bitmap decodeSampled(File file, int reqWidth, int reqHeight) {
        return decodeSampled(file.getAbsolutePath(), reqWidth, reqHeight);
    }

    //decode by InSampleSize=1
    public static Bitmap decodeFile(File file) {
        return decodeFile(file.getAbsolutePath());
    }

    public static void loadInto(String path, ImageView target) {
        loadInto(new File(path), target);
    }

    public static void loadInto(File file, ImageView target) {
        // Decodes at full size on the calling thread; when decoding fails the view keeps what it
        // showed before.
        Bitmap b = ImageUtils.decodeFile(file);
        if (b != null) {
            target.setImageBitmap(b);
        }
    }

    public static Bitmap roundCorners(Bitmap bitmap, float radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0xFFFFFFFF);

        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(mask);
        RectF rect = new RectF(0, 0, width, height);
        maskCanvas.drawRoundRect(rect, radius, radius, maskPaint);

        Paint paint = maskPaint;
        // The transfer mode is set only after the mask is drawn, since drawing the mask in DST_IN
        // onto an empty bitmap would leave it blank. DST_IN keeps the image drawn first only where
        // the mask is opaque, so the corners turn transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        c.drawBitmap(bitmap, 0, 0, null);
        c.drawBitmap(mask, 0, 0, paint);

        bitmap.recycle();
        mask.recycle();

        return result;
    }

    public static Bitmap grayscale(Bitmap bitmap) {
        Bitmap bmpGrayscale = Bitmap.createBitmap(bitmap.getWidth(),
                                                         bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 removes all color, leaving each pixel at its luminance; the result is
        // always ARGB_8888.
        cm.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(filter);
        c.drawBitmap(bitmap, 0, 0, paint);

        bitmap.recycle();
        return bmpGrayscale;
    }

    public static Bitmap circleCrop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // create a result bitmap [ARGB_8888]
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0); // clear canvas
        paint.setColor(0xff424242);
        // The diameter is the shorter side, centered: a 200x100 bitmap gets radius 50 at (100,
        // 50). The gray color does not matter, because SRC_IN below uses only the circle's alpha.
        canvas.drawCircle(width * 0.5f, height * 0.5f, Math.min(width, height) * 0.5f, paint);

        Rect r = new Rect(0, 0, width, height);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN draws the source only where the circle lies, so corners and, for non-square
        // input, the margins along the long side stay transparent.
        canvas.drawBitmap(bitmap, r, r, paint);

        bitmap.recycle();
        return result;
    }
}

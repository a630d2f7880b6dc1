/*
 * Static helpers that reach an activity's root views, the default display and its pixel size, and
 * convert dip values to pixels using the density held by a Resources object. Each View or Context
 * overload only pulls out the Context or Resources and forwards to the matching version.
 */
package com.melnovan.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class DisplayUtils extends SystemServices {

    public static FrameLayout getDecorView(Activity activity) {
        // The cast throws ClassCastException if the decor view is not a FrameLayout.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        return decorView;
    }

    public static FrameLayout getContentView(Activity activity) {
        // android.R.id.content is the container that holds the layout given to setContentView.
        FrameLayout content = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return content;
    }

    public static Display getDisplay(Context context) {
        WindowManager windowManager = getWindowManager(context);
        Display display = windowManager.getDefaultDisplay();
        return display;
    }

    public static Display getDisplay(View v) {
        return getDisplay(v.getContext());
    }

    public static Point getScreenSize(Context context) {
        Point displaySize = new Point();
        Display display = getDisplay(context);
        // getSize fills the Point with the display width and height in pixels.
        display.getSize(displaySize);
        return displaySize;
    }

    public static Point getScreenSize(View view) {
        return getScreenSize(view.getContext());
    }

    /**
     * Converts a dip value to pixels.
     */
    public static float toPixels(View anyView, int value) {
        Resources res = anyView.getResources();
        return toPixels(res, value);
    }

    public static float toPixels(Resources res, int value) {
        // Multiplies value by the display density: 10 dip at density 1.5 gives 15.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, res.getDisplayMetrics());
    }

    /**
     * Returns the minimum rounded round-half-up value for {@link #toPixels(View, int)}.
     */
    public static int toPixelsRounded(View anyView, int value) {
        return toPixelsRounded(anyView.getResources(), value);
    }

    /**
     * Returns the minimum rounded round-half-up value for {@link #toPixels(View, int)}.
     */
    public static int toPixelsRounded(Context context, int value) {
        return toPixelsRounded(context.getResources(), value);
    }

    /**
     * Returns the minimum rounded round-half-up value for {@link #toPixels(View, int)}.
     */
    public static int toPixelsRounded(Resources res, int value) {
        final float f = toPixels(res, value);
        // Adding 0.5 before floor rounds halves up: at density 1.5, 5 dip is 7.5 pixels and
        // becomes 8, while 3 dip is 4.5 and becomes 5.
        return (int) Math.floor(f + 0.5f);
    }
}

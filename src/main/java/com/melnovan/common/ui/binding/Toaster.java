/*
 * Shows short or long Toast messages from a string resource id or from text, and does nothing when
 * the context is null.
 */
package com.melnovan.common.ui.binding;

import android.content.Context;
import android.widget.Toast;

/**
 * This class help to show message using {@link Toast}.
 */
public final class Toaster {

    public static void showShort(Context context, int resId) {
        // A null context means no toast is made and nothing is thrown.
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShort(Context context, CharSequence text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLong(Context context, CharSequence text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Picks a detector by platform level: single-pointer below Eclair, multi-pointer below Froyo,
 * scaling from Froyo on. It then attaches the listener before returning the detector.
 */
package com.melnovan.slife.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

	public static TouchDetector create(Context context, GestureListener listener) {
		TouchDetector detector;
		int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
			detector = new BaseGestureDetector(context);
		} else if (sdkVersion < Build.VERSION_CODES.FROYO) {
			detector = new MultiPointerGestureDetector(context);
		} else {
			detector = new ScalingGestureDetector(context);
		}

		detector.setListener(listener);
		return detector;
	}
}

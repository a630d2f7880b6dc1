/*
 * Typed wrappers around Context.getSystemService, each casting the returned object to the manager
 * class for one service name. DeviceStatus extends this class to reach these getters. Whatever
 * getSystemService returns, including null for an unavailable service, is passed straight through
 * the cast.
 */
package com.melnovan.common.util;

import android.app.ActivityManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Vibrator;
import android.view.WindowManager;

/**
 * 系统及系统服务。
 */
public class SystemServices {
	/**
	 * 获取当前的{@link android.view.WindowManager}
	 * {@link android.content.Context#WINDOW_SERVICE}。
	 */
	public static WindowManager getWindowManager(Context context) {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * 获取当前的{@link android.app.ActivityManager}
	 * {@link android.content.Context#ACTIVITY_SERVICE}。
	 */
	public static ActivityManager getActivityManager(Context context) {
		return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	/**
	 * 获取当前的{@link android.net.ConnectivityManager}
	 * {@link android.content.Context#CONNECTIVITY_SERVICE}。
	 */
	public static ConnectivityManager getConnectivityManager(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * 获取当前的{@link android.bluetooth.BluetoothManager}。
	 *
	 * @return 需要API 18+，如果版本不够则一定返回null。
	 */
	public static BluetoothManager getBluetoothManager(Context context) {
		// BluetoothManager and its service exist from API 18; on older releases null is returned
		// without asking the context, and callers such as getBluetoothAdapter fall back on that
		// null.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) ?
				(BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE) : null;
	}

	/**
	 * 获取当前的{@link android.location.LocationManager}
	 * {@link android.content.Context#LOCATION_SERVICE}。
	 */
	public static LocationManager getLocationManager(Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * 获取当前的{@link android.os.Vibrator}
	 * {@link android.content.Context#VIBRATOR_SERVICE}。
	 */
	public static Vibrator getVibrator(Context context) {
		return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}
}

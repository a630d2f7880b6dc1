/*
 * Static queries about device state, each wrapping a platform call: external storage, the active
 * network and its speed class, sensor features, location providers and Bluetooth. Methods taking a
 * Context fetch the service through the inherited SystemServices getters and hand the result to an
 * overload taking a NetworkInfo, LocationManager or BluetoothAdapter, so a caller already holding
 * one can test it directly. A null NetworkInfo or BluetoothAdapter is treated as not connected,
 * not enabled or off.
 */
package com.melnovan.common.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

/**
 * 与手机相关的状态集合。
 * <p>主要来自对{@link android.os.Build}, {@link android.content.pm.PackageManager}
 * 等类的常量及API的封装。
 */
public class DeviceStatus extends SystemServices {
	/**
	 * 系统设置使用的是24小时制（而不是12小时制）。
	 */
	public static boolean isTwentyFourHourFormat(Context context) {
		// Follows the system 24-hour setting as seen through the given context.
		return android.text.format.DateFormat.is24HourFormat(context);
	}

	/**
	 * 外部存储是否可用（可读，可能不可写）。
	 *
	 * @see #isExternalStorageWritable()
	 */
	public static boolean isExternalStorageAvailable() {
		String state = Environment.getExternalStorageState();
		// A read-only mount still counts as available for reading.
		return Environment.MEDIA_MOUNTED.equals(state) ||
				Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	/**
	 * 外部存储是否可写。
	 *
	 * @see #isExternalStorageAvailable()
	 */
	public static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		// Only a read-write mount counts as writable.
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	/**
	 * 获取当前网络信息。
	 */
	public static NetworkInfo getActiveNetworkInfo(Context context) {
		// The platform returns null when no network is active; the helpers below treat that as not
		// connected.
		return getConnectivityManager(context).getActiveNetworkInfo();
	}

	/**
	 * 网络已连接。
	 */
	public static boolean isNetworkConnected(Context context) {
		return isConnected(getActiveNetworkInfo(context));
	}

	/**
	 * 从NetworkInfo看网络已连接。
	 */
	public static boolean isConnected(NetworkInfo info) {
		// Null-safe, so it can take getActiveNetworkInfo's result directly.
		return (info != null && info.isConnected());
	}

	/**
	 * Wi-Fi网络已连接。
	 */
	public static boolean isWifiConnected(Context context) {
		return isWifi(getActiveNetworkInfo(context));
	}

	/**
	 * 从NetworkInfo看的Wi-Fi网络已连接。
	 */
	public static boolean isWifi(NetworkInfo info) {
		// Requires both a live connection and the Wi-Fi type.
		return (info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * 使用Mobile方式连接网络。
	 */
	public static boolean isMobileConnected(Context context) {
		return isMobile(getActiveNetworkInfo(context));
	}

	/**
	 * 从NetworkInfo看使用Mobile方式连接网络。
	 */
	public static boolean isMobile(NetworkInfo info) {
		return (info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_MOBILE);
	}

	/**
	 * Mobile方式下网络连接较快。
	 */
	public static boolean isFastMobileConnected(Context context) {
		return isFastMobile(getActiveNetworkInfo(context));
	}

	/**
	 * 从NetworkInfo看在Mobile方式下网络连接较快。
	 * <p>
	 * 较快的认为是指3G及以上。
	 */
	public static boolean isFastMobile(NetworkInfo info) {
		// Delegates the speed decision to isFastMobileNetwork, so a connected Wi-Fi network also
		// counts as fast here.
		return (info != null && info.isConnected() &&
				isFastMobileNetwork(info.getType(), info.getSubtype()));
	}

	/**
	 * （大致）判断某一网络类型及其子类型的速度是否较快（3G及以上）。
	 * <p>
	 * Wi-Fi连接认为是快的，其它非Mobile连接认为不快。
	 */
	public static boolean isFastMobileNetwork(int type, int subType) {
		// Example: mobile with LTE gives true, mobile with EDGE gives false, Wi-Fi gives true, any
		// other type gives false.
		switch (type) {
			case ConnectivityManager.TYPE_MOBILE:
				// Only the subtypes listed below count as fast; any other subtype, including
				// unlisted ones, falls to the default and returns false.
				switch (subType) {
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_LTE:
						return true;
					// These slow subtypes share the default branch and return false.
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
					default:
						return false;
				}
			// Wi-Fi is treated as fast, so isFastMobile and isFastMobileConnected report true on a
			// connected Wi-Fi network.
			case ConnectivityManager.TYPE_WIFI:
				return true;
			default:
				return false;
		}
	}

	public static boolean hasStepDetector(Context context) {
		// The version test runs first, so releases before KitKat report false without asking the
		// package manager.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
				context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR));
	}

	public static boolean hasStepCounter(Context context) {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
				context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER));
	}

	/**
	 * Reflects whether the GPS provider is enabled in location settings, not whether a fix is
	 * available.
	 */
	public static boolean isGpsEnabled(Context context) {
		return isGpsProviderEnabled(getLocationManager(context));
	}

	public static boolean isGpsProviderEnabled(LocationManager locationManager) {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static boolean isNetworkLocationEnabled(Context context) {
		return isNetworkProviderEnabled(getLocationManager(context));
	}

	public static boolean isNetworkProviderEnabled(LocationManager locationManager) {
		return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static boolean isPassiveLocationEnabled(Context context) {
		return isPassiveProviderEnabled(getLocationManager(context));
	}

	public static boolean isPassiveProviderEnabled(LocationManager locationManager) {
		return locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
	}

	/**
	 * 是否具有BLE硬件。
	 */
	public static boolean hasBluetoothLe(Context context) {
		// BLE is only reported on API 18 and above; older releases always give false.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
				&& context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));
	}

	/**
	 * 获取当前设备上蓝牙适配器，即使API不支持也能自动兼容。
	 *
	 * @return 如果不支持蓝牙则一定返回null，否则一定返回当前蓝牙适配器。
	 */
	@SuppressLint("NewApi")
	public static BluetoothAdapter getBluetoothAdapter(Context context) {
		// getBluetoothManager returns null below API 18, and then the older static
		// getDefaultAdapter is used instead; either route may yield null without Bluetooth
		// hardware.
		final BluetoothManager manager = getBluetoothManager(context);
		// The newer getAdapter call is reached only when a manager exists, which needs API 18,
		// hence the lint suppression.
		return manager == null ? BluetoothAdapter.getDefaultAdapter() : manager.getAdapter();
	}

	/**
	 * 硬件存在蓝牙。
	 */
	public static boolean hasBluetooth(Context context) {
		// Presence is judged by whether any adapter object could be obtained.
		return (getBluetoothAdapter(context) != null);
	}

	/**
	 * 蓝牙功能已开启。
	 */
	public static boolean isBluetoothEnabled(Context context) {
		return (isAdapterEnabled(getBluetoothAdapter(context)));
	}

	/**
	 * 从BluetoothAdapter看蓝牙功能已开启。
	 */
	public static boolean isAdapterEnabled(BluetoothAdapter adapter) {
		return (adapter != null && adapter.isEnabled());
	}

	/**
	 * 获取当前蓝牙状态。
	 *
	 * @return {@link BluetoothAdapter#STATE_OFF}, {@link BluetoothAdapter#STATE_ON},
	 * {@link BluetoothAdapter#STATE_TURNING_OFF}, {@link BluetoothAdapter#STATE_TURNING_ON}
	 */
	public static int getBluetoothState(Context context) {
		return getAdapterState(getBluetoothAdapter(context));
	}

	/**
	 * 获取当前蓝牙适配器状态。
	 *
	 * @return {@link BluetoothAdapter#STATE_OFF}, {@link BluetoothAdapter#STATE_ON},
	 * {@link BluetoothAdapter#STATE_TURNING_OFF}, {@link BluetoothAdapter#STATE_TURNING_ON}
	 */
	public static int getAdapterState(BluetoothAdapter adapter) {
		// A missing adapter reports STATE_OFF, so a device without Bluetooth reads the same as one
		// switched off.
		return (adapter == null) ? BluetoothAdapter.STATE_OFF : adapter.getState();
	}
}

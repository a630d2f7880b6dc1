package com.melnovan.slife.share;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.codes.MotionState;

/**
 * Turns calories, distances, durations and move types into display texts, in the units chosen in
 * the settings.
 */
public class DisplayUtil {

	/**
	 * Example: 1000 m × 0.000621 = 0.621, shown as 0.62 miles.
	 */
	private static final double MILES_PER_METER = 0.000621;

	private static String getString(int resId) {
		return SlifeApplication.getInstance().getString(resId);
	}

	private static boolean isMetric() {
		return SlifeApplication.getSettings().isMetricUnits();
	}

	/**
	 * Whole kilocalories from 100 up, one decimal below.
	 */
	public static FormattedValue formatCalories(double kcal) {
		// Example: 150.4 shows as 150, 42.36 as 42.4. String.format uses the default locale's
		// decimal separator.
		String value = String.format(kcal >= 100 ? "%.0f" : "%.1f", kcal);
		return new FormattedValue(value, getString(R.string.CALORIE_SHORT));
	}

	/**
	 * Metric: whole metres below 1000, else kilometres; imperial: miles.
	 */
	public static FormattedValue formatDistance(double meters) {
		if (!isMetric()) {
			return new FormattedValue(String.format("%.2f", meters * MILES_PER_METER), getString(R.string.MILE));
		}
		if (meters < 1000) {
			// The cast truncates: 999.9 m shows as 999.
			return new FormattedValue(String.format("%d", (int) meters), getString(R.string.METER));
		}
		// Example: 1500 m shows as 1.50 km.
		return new FormattedValue(String.format("%.2f", meters / 1000), getString(R.string.KM));
	}

	/**
	 * Seconds below a minute, whole minutes below an hour, else hours with one decimal.
	 */
	public static FormattedValue formatSeconds(int seconds) {
		if (seconds < 60) {
			return new FormattedValue(String.valueOf(seconds), getString(R.string.SECOND_SHORT));
		}
		if (seconds < 3600) {
			// Integer division truncates: 119 s shows as 1 min.
			return new FormattedValue(String.valueOf(seconds / 60), getString(R.string.MINUTE_SHORT));
		}
		// Example: 5400 s shows as 1.5 h.
		return new FormattedValue(String.format("%.1f", seconds / 3600.0), getString(R.string.HOUR_SHORT));
	}

	/**
	 * For example "1 h 05 min", "25 min" or "40 s".
	 */
	public static String formatMillis(long millis) {
		long seconds = millis / 1000;
		long hours = seconds / 3600;
		// Minutes within the hour; leftover seconds drop once minutes or hours show. Example:
		// 3930000 ms is 3930 s, so "1 h 05 min".
		long minutes = seconds % 3600 / 60;
		if (hours > 0) {
			return String.format("%d %s %02d %s", hours, getString(R.string.HOUR_SHORT), minutes,
					getString(R.string.MINUTE_SHORT));
		}
		if (minutes > 0) {
			return String.format("%d %s", minutes, getString(R.string.MINUTE_SHORT));
		}
		// Below one minute, 0 ms included, which gives "0 s".
		return String.format("%d %s", seconds, getString(R.string.SECOND_SHORT));
	}

	public static int getActivityStringRes(int moveType) {
		switch (moveType) {
			case MotionState.STAY:
				return R.string.STAY;
			case MotionState.WALK:
				return R.string.WALKING;
			case MotionState.RUN:
				return R.string.RUNNING;
			case MotionState.CYCLE:
				return R.string.CYCLING;
			case MotionState.TRANSPORT:
				return R.string.TRANSPORT;
			case MotionState.APP_EXIT:
				return R.string.APP_EXIT;
			case MotionState.POWER_SAVE:
				return R.string.POWER_SAVE;
			default:
				// Any other type gets the UNKNOWN text.
				return R.string.UNKNOWN;
		}
	}

	/**
	 * The same colours as the home timeline rows.
	 */
	public static int getActivityColorRes(int moveType) {
		switch (moveType) {
			case MotionState.WALK:
			// Power-save rows share the walking colour.
			case MotionState.POWER_SAVE:
				return R.color.activity_walking;
			case MotionState.RUN:
				return R.color.activity_running;
			case MotionState.CYCLE:
				return R.color.activity_cycling;
			case MotionState.TRANSPORT:
				return R.color.activity_transport;
			case MotionState.APP_EXIT:
				return R.color.black;
			default:
				return R.color.activity_unknown;
		}
	}

	/**
	 * Move type of a location fix: with steps, running from 1.9 m/s (the jogging speed of the
	 * stats calculator) else walking; without steps, staying below 2.5 m/s, cycling below
	 * 12.5 m/s, else transport.
	 */
	public static int resolveActivityType(boolean stepping, float speedMps) {
		if (stepping) {
			// 1.9 m/s is about 6.8 km/h.
			return speedMps >= 1.9f ? MotionState.RUN : MotionState.WALK;
		}
		if (speedMps < 2.5f) {
			return MotionState.STAY;
		}
		// 2.5 m/s is 9 km/h, 12.5 m/s is 45 km/h.
		return speedMps < 12.5f ? MotionState.CYCLE : MotionState.TRANSPORT;
	}
}

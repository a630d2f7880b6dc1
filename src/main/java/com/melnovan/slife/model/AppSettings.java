/*
 * Wraps the "Settings" SharedPreferences in a process-wide singleton with typed getters and
 * setters for user profile, goals, display and feature toggles. The constructor runs a
 * version-keyed setup. A stored version below 1.0, including a missing one read as 0, writes
 * profile and display defaults. A version below 2.0 writes the tracking toggles. The version is
 * then stored as 2.0 so neither step repeats. Every setter commits synchronously, so the value is
 * on disk when it returns. The default map type depends on Google Play services and on whether
 * locale and time zone both point to China.
 */
package com.melnovan.slife.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.TimeZone;

public class AppSettings {
    /**
     * The first context passed to getInstance is kept for the whole process.
     */
    private static AppSettings instance;

    /**
     * Opened in private mode, so only this app can read the file.
     */
    private static final String PREFS_NAME = "Settings";

    private Context context;
    private SharedPreferences preferences;

    /**
     * Threshold for the first setup step; compared with the float read from KEY_VERSION.
     */
    private static double INITIAL_VERSION = 1.0;

    /**
     * Shared by getVersion, getStoredVersion, setVersion and setStoredVersion, which all read or
     * write this one key.
     */
    private static String KEY_VERSION = "version";
    private static String KEY_GUIDE_VERSION = "guide_version";

    /**
     * Each KEY_ string is the stored preference name; renaming one makes existing users read the
     * getter's default instead of their saved value.
     */
    private static String KEY_METRIC_UNITS = "metric_units";
    private static String KEY_NOTIFICATIONS = "notifications";
    private static String KEY_FEEDBACK = "feedback";
    private static String KEY_ABOUT = "about";

    private static String KEY_PROFILES_FINISHED = "profiles_finished";

    private static String KEY_SEX = "sex";
    /**
     * Values stored under KEY_SEX; getSex falls back to SEX_FEMALE when unset.
     */
    public static int SEX_FEMALE = 0;
    public static int SEX_MALE = 1;
    private static String KEY_WEIGHT = "weight";
    private static String KEY_HEIGHT = "height";
    private static String KEY_YEAR = "year";
    private static String KEY_TYPE = "type";
    private static String KEY_STEPS = "steps";
    private static String KEY_CALORIES = "calories";

    private static String KEY_CIRCLE_DISPLAY_TYPE = "circle_display_type";
    private static String KEY_LAST_TOTAL_UPDATE_TIME = "last_total_update_time";

    private static String KEY_LAST_UPDATE_TIME_FORMAT = "%@_last_update_time";

    private static String KEY_HOME_GUIDE_FINISHED = "home_guide_finished";
    private static String KEY_HOME_USAGE_FINISHED = "home_usage_finished";
    private static String KEY_SENSOR_TEST_FINISHED = "sensor_test_finished";

    private static String KEY_SLIFE_ENABLED = "slife_enabled";
    private static String KEY_POWER_SAVE = "power_save";
    private static String KEY_NOTICE_ENABLED = "notice_enabled";

    private static String KEY_MAP_TYPE = "map_type";

    private static String KEY_HIDDEN_FUNC = "hidden_func";

    /**
     * Later calls return the first instance no matter which context they pass.
     */
    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }

        return instance;
    }

    private AppSettings(Context context) {
        this.context = context;
        this.preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Read before any write, so both setup blocks below see the version stored by an earlier
        // launch.
        double version = getVersion();
        // Example: a fresh install reads 0, so both blocks run; a stored 1.0 runs only the second
        // block; a stored 2.0 runs neither.
        if (version < INITIAL_VERSION) {
            setMetricUnits(true);
            setNotificationsEnabled(true);

            setSex(SEX_FEMALE);
            setWeight(65);
            setHeight(1.75f);
            setYear(1980);
            setType(0);
            setSteps(10000);
            setCalories(300);

            // Stores the computed default, so getMapType's fallback of 1 matters only if this key
            // is later removed.
            setMapType(getDefaultMapType());
            setSensorTestFinished(false);
        }

        if (version < 2.0) {
            setSlifeEnabled(true);
            setPowerSave(false);
            setNoticeEnabled(true);

            // Also written by the first block, so a fresh install commits false twice; an install
            // upgrading from 1.0 resets the finished flag.
            setSensorTestFinished(false);
        }

        // Written on every construction, so the checks above see 2.0 on the next launch.
        setVersion(2.0f);
    }

    public long getLastTotalUpdateTime() {
        // Returns 0 until a time has been saved.
        return preferences.getLong(KEY_LAST_TOTAL_UPDATE_TIME, 0);
    }

    public void setLastTotalUpdateTime(long time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_LAST_TOTAL_UPDATE_TIME, time);
        // commit writes synchronously and returns a success flag, which every setter in this class
        // ignores.
        editor.commit();
    }

    public float getVersion() {
        // Returns 0 when nothing is stored, which the constructor treats as a fresh install.
        return preferences.getFloat(KEY_VERSION, 0);
    }

    public void setVersion(float version) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(KEY_VERSION, version);
        editor.commit();
    }

    /**
     * Reads the same key and default as getVersion.
     */
    public float getStoredVersion() {
        return preferences.getFloat(KEY_VERSION, 0);
    }

    /**
     * Writes the same key as setVersion, so a value below 2.0 makes the next construction run the
     * setup steps again.
     */
    public void setStoredVersion(float version) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(KEY_VERSION, version);
        editor.commit();
    }


    public int getCircleDisplayType() {
        return preferences.getInt(KEY_CIRCLE_DISPLAY_TYPE, 0);
    }

    public void setCircleDisplayType(int type) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_CIRCLE_DISPLAY_TYPE, type);
        editor.commit();
    }

    public boolean isHomeGuideFinished() {
        return preferences.getBoolean(KEY_HOME_GUIDE_FINISHED, false);
    }

    public void setHomeGuideFinished(boolean finished) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_HOME_GUIDE_FINISHED, finished);
        editor.commit();
    }

    public boolean isHomeUsageFinished() {
        return preferences.getBoolean(KEY_HOME_USAGE_FINISHED, false);
    }

    public void setHomeUsageFinished(boolean finished) {
        preferences.edit()
                .putBoolean(KEY_HOME_USAGE_FINISHED, finished)
                .commit();
    }

    public boolean isSensorTestFinished() {
        return preferences.getBoolean(KEY_SENSOR_TEST_FINISHED, false);
    }

    public void setSensorTestFinished(boolean finished) {
        preferences.edit()
                .putBoolean(KEY_SENSOR_TEST_FINISHED, finished)
                .commit();
    }

    public boolean isMetricUnits() {
        // Defaults to false if unset, but the first setup step writes true.
        return preferences.getBoolean(KEY_METRIC_UNITS, false);
    }

    public void setMetricUnits(boolean metricUnits) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_METRIC_UNITS, metricUnits);
        editor.commit();
    }

    public boolean isNotificationsEnabled() {
        return preferences.getBoolean(KEY_NOTIFICATIONS, false);
    }

    public void setNotificationsEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_NOTIFICATIONS, enabled);
        editor.commit();
    }

    public boolean isProfilesFinished() {
        return preferences.getBoolean(KEY_PROFILES_FINISHED, false);
    }

    public void setProfilesFinished(boolean finished) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_PROFILES_FINISHED, finished);
        editor.commit();
    }

    public int getSex() {
        return preferences.getInt(KEY_SEX, SEX_FEMALE);
    }

    public void setSex(int sex) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_SEX, sex);
        editor.commit();
    }

    public float getWeight() {
        // Defaults to 0 when unset; the first setup step stores 65, and the height default is
        // 1.75.
        return preferences.getFloat(KEY_WEIGHT, 0);
    }

    public void setWeight(float weight) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(KEY_WEIGHT, weight);
        editor.commit();
    }

    public float getHeight() {
        return preferences.getFloat(KEY_HEIGHT, 0);
    }

    public void setHeight(float height) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(KEY_HEIGHT, height);
        editor.commit();
    }

    public int getYear() {
        return preferences.getInt(KEY_YEAR, 0);
    }

    public void setYear(int year) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_YEAR, year);
        editor.commit();
    }

    public int getType() {
        return preferences.getInt(KEY_TYPE, 0);
    }

    public void setType(int type) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_TYPE, type);
        editor.commit();
    }

    public int getSteps() {
        return preferences.getInt(KEY_STEPS, 0);
    }

    public void setSteps(int steps) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_STEPS, steps);
        editor.commit();
    }

    public int getCalories() {
        return preferences.getInt(KEY_CALORIES, 0);
    }

    public void setCalories(int calories) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_CALORIES, calories);
        editor.commit();
    }

    public int getMapType() {
        // Falls back to 1 only when no map type has been stored.
        return getMapTypeOrDefault(1);
    }

    public int getMapTypeOrDefault(int defaultValue) {
        return preferences.getInt(KEY_MAP_TYPE, defaultValue);
    }

    public void setMapType(int mapType) {
        preferences.edit().putInt(KEY_MAP_TYPE, mapType).commit();
    }

    public boolean isSlifeEnabled() {
        // Defaults to true even before the second setup step writes it.
        return preferences.getBoolean(KEY_SLIFE_ENABLED, true);
    }

    public void setSlifeEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_SLIFE_ENABLED, enabled).commit();
    }

    public boolean isPowerSave() {
        return preferences.getBoolean(KEY_POWER_SAVE, false);
    }

    public void setPowerSave(boolean powerSave) {
        preferences.edit().putBoolean(KEY_POWER_SAVE, powerSave).commit();
    }

    public boolean isNoticeEnabled() {
        return preferences.getBoolean(KEY_NOTICE_ENABLED, true);
    }

    public void setNoticeEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NOTICE_ENABLED, enabled).commit();
    }

    public boolean isHiddenFunc() {
        return preferences.getBoolean(KEY_HIDDEN_FUNC, false);
    }

    public void setHiddenFunc(boolean enabled) {
        preferences.edit().putBoolean(KEY_HIDDEN_FUNC, enabled).commit();
    }

    public boolean isGooglePlayAvailable(Context context) {
        // True only for SUCCESS; every other result code counts as unavailable.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }

    // Map type 2 when Google Play services are missing or the device looks set up for China, else 1
    private int getDefaultMapType() {
        // Example: with Play services present, locale CN and zone GMT+08:00 give 2, while locale
        // CN in another zone gives 1; without Play services the result is always 2.
        return isGooglePlayAvailable(context)
                && (!isChinaLocale() || !isGmt8TimeZone())
                ? 1
                : 2;
    }

    public boolean isChinaLocale() {
        // Compares the lowercased country of the configuration locale with "cn", so "CN" and "cn"
        // both match.
        return context.getResources().getConfiguration().locale.getCountry().toLowerCase().equals("cn");
    }

    public boolean isGmt8TimeZone() {
        // Uses the standard-time short display name, so it matches only when that name is exactly
        // "GMT+08:00".
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).equals("GMT+08:00");
    }
}

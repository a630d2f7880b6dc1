// Stand-in for the OpenUDID library's OpenUDID_manager (an open device id shared between apps).
// Here the id is a random UUID kept in this app's own SharedPreferences, made synchronously.
package org.openudid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OpenUDID_manager {

    private static final String PREFS_NAME = "openudid_prefs";
    private static final String KEY_UDID = "openudid";

    private static String openUDID;

    public static synchronized void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String udid = prefs.getString(KEY_UDID, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UDID, udid).commit();
        }
        openUDID = udid;
    }

    public static synchronized boolean isInitialized() {
        return openUDID != null;
    }

    public static synchronized String getOpenUDID() {
        return openUDID;
    }
}

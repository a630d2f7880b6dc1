// Stand-in for the Umeng update agent (UmengUpdateAgent), under the obfuscated name
// com.umeng.update.c that the app calls: c(boolean) = an update option (app start), c(Context) =
// check for an update (HomeActivity). No update server here: no-ops.
package com.umeng.update;

import android.content.Context;

public class c {

    public static void c(boolean updateOnlyWifi) {
    }

    public static void c(Context context) {
    }
}

// Stand-in for the Umeng analytics agent (MobclickAgent), under the obfuscated name com.umeng.a.g
// that the app calls: d = app start, b = activity resume, a = activity pause. No analytics here: no-ops.
package com.umeng.a;

import android.content.Context;

public class g {

    public static void d(Context context) {
    }

    public static void b(Context context) {
    }

    public static void a(Context context) {
    }
}

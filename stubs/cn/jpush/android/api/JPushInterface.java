// Stand-in for the JPush push SDK's JPushInterface (cn.jpush.android.api): no push service here.
// The calls do nothing; setAlias only keeps the last alias. No callback is made (callers ignore it).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String lastAlias;

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        lastAlias = alias;
    }
}

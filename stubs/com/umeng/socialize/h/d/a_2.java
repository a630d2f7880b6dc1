// Stand-in for Umeng social SDK's WeChat callback activity (obfuscated name h.d.a_2).
package com.umeng.socialize.h.d;

public class a_2 extends android.app.Activity {
}

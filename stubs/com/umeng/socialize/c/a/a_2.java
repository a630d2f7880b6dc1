// Stand-in for Umeng social SDK's Facebook handler (obfuscated name c.a.a_2).
package com.umeng.socialize.c.a;

import android.app.Activity;

import com.umeng.socialize.sso.ab;

public class a_2 extends ab {
	public a_2(Activity activity) {
	}
}

// Stand-in for Umeng social SDK's WeChat handler (obfuscated name h.a.a_2).
package com.umeng.socialize.h.a;

import android.app.Activity;

import com.umeng.socialize.sso.ab;

public class a_2 extends ab {
	public a_2(Activity activity, String appId, String appSecret) {
	}

	/** Share to the WeChat circle (moments). */
	public void d(boolean circle) {
	}
}

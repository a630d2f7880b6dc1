// Stand-in for Umeng social SDK's QQ SSO handler (obfuscated name r).
package com.umeng.socialize.sso;

import android.app.Activity;

public class r extends ab {
	public r(Activity activity, String appId, String appKey) {
	}
}

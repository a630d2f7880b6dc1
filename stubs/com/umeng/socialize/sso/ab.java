// Stand-in for Umeng social SDK's SSO handler base (obfuscated name ab): sign-in is not rebuilt.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class ab {

	/** Takes an activity result. */
	public void a(int requestCode, int resultCode, Intent data) {
	}

	/** Adds the platform to the SDK. */
	public void b() {
	}
}

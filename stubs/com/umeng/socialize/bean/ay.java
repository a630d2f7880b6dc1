// Stand-in for Umeng social SDK's SocializeConfig (obfuscated name ay): SSO and platform settings
// are accepted and ignored; no SSO handler answers activity results.
package com.umeng.socialize.bean;

import android.app.Activity;

import com.umeng.socialize.sso.ab;

public class ay {
	private static final ay INSTANCE = new ay();

	public static ay b() {
		return INSTANCE;
	}

	/** The SSO handler for an activity request code. */
	public ab a(int requestCode) {
		return null;
	}

	/** Registers an SSO handler. */
	public void a(ab handler) {
	}

	/** SSO on. */
	public void q() {
	}

	/** SSO off. */
	public void p() {
	}

	/** Adds a platform for an activity. */
	public void a(Activity activity, q platform, String descriptor, boolean enabled) {
	}
}

/*
 * Keeps per-platform credentials as Bundles keyed by the TYPE_ constants. putBundle replaces any
 * earlier Bundle for the same type, and getBundle returns null for a type never stored. The QQ and
 * Weixin helpers each build a fresh Bundle holding two strings under KEY_ID and KEY_SECRET and
 * store it through putBundle, so ShareManager reads them back with those same keys.
 */
package com.melnovan.share;

import android.os.Bundle;

import java.util.HashMap;

public class ShareConfig {

	public final static int TYPE_QQ = 1;
	public final static int TYPE_WEIXIN = 2;
	public final static int TYPE_SINA = 3;
	public final static int TYPE_FACEBOOK = 4;
	public final static int TYPE_TWITTER = 5;
	public final static int TYPE_SMS = 6;
	public final static int TYPE_EMAIL = 7;

	public final static String KEY_ID = "key_id";
	public final static String KEY_SECRET = "key_secret";

	private HashMap<Integer, Bundle> bundles;

	public ShareConfig() {
		bundles = new HashMap<>();
	}

	public ShareConfig putBundle(int type, Bundle bundle) {
		bundles.put(type, bundle);
		return this;
	}

	public Bundle getBundle(int type) {
		return bundles.get(type);
	}

	public ShareConfig setQqCredentials(String appId, String appKey) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_ID, appId);
		bundle.putString(KEY_SECRET, appKey);
		putBundle(TYPE_QQ, bundle);
		return this;
	}

	public ShareConfig setWeixinCredentials(String appId, String appSecret) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_ID, appId);
		bundle.putString(KEY_SECRET, appSecret);
		putBundle(TYPE_WEIXIN, bundle);
		return this;
	}
}

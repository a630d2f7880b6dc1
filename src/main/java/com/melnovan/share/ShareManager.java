/*
 * Drives sharing through a social SDK service controller, held by one lazily created instance
 * together with a ShareConfig of credentials, fallback title, content and URL, and an optional
 * post listener. Callers set the Activity first, since setActivity also configures q.FACEBOOK and
 * q.TWITTER, and every share path passes that activity on. Each shareToX overload turns a Bitmap
 * or media object into a ShareContent and fills a new SDK object from it, with the resolve helpers
 * replacing null fields with defaults. It then hands that object to the controller and dispatches
 * through shareViaController. shareFile skips the SDK and opens a plain ACTION_SEND chooser.
 */
package com.melnovan.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.q;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.media.g;
import com.umeng.socialize.media.i;
import com.umeng.socialize.media.p;
import com.umeng.socialize.media.v;
import com.umeng.socialize.media.z;
import com.umeng.socialize.sso.ab;
import com.umeng.socialize.sso.m;
import com.umeng.socialize.sso.o;
import com.umeng.socialize.sso.r;

import java.io.File;

public class ShareManager {

	public final static String TAG = "ShareUtils";
	/**
	 * The same name is used to look up the controller and in the platform setup calls.
	 */
	public final static String SHARE_ENTITY_NAME = "com.umeng.share";

	/**
	 * Null until setActivity is called; every share path passes it on.
	 */
	private Activity activity;

	private ShareConfig config;
	private String defaultTitle;
	private String defaultContent;
	private String defaultTargetUrl;
	/**
	 * Passed as-is to each dispatch, so null means no callback is given.
	 */
	private SocializeListeners.SnsPostListener listener;

	private UMSocialService controller;

	/**
	 * Private, so instances come only from Holder; it starts with an empty ShareConfig and looks
	 * up the controller by SHARE_ENTITY_NAME.
	 */
	private ShareManager() {
		this.config = new ShareConfig();
		this.controller = UMServiceFactory.getUMSocialService(SHARE_ENTITY_NAME);
		this.controller.c().a(new m());
	}

	/**
	 * The JVM initializes Holder on the first getInstance call, so the single ShareManager is
	 * built then and only once.
	 */
	private static class Holder {
		static final ShareManager INSTANCE = new ShareManager();
	}

	public static ShareManager getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * Returns the live config, so credentials must be stored on it before shareToQq or
	 * shareToWeixin runs.
	 */
	public ShareConfig getConfig() {
		return config;
	}

	/**
	 * Calling this again with another Activity reruns the platform setup for the new one.
	 */
	public ShareManager setActivity(Activity activity) {
		this.activity = activity;
		configurePlatforms();
		return this;
	}

	public void setSsoEnabled(boolean enabled) {
		if (enabled) {
			controller.c().q();
		} else {
			controller.c().p();
		}
	}

	private void configurePlatforms() {
		ay platformController = controller.c();
		platformController.a(activity, q.FACEBOOK, ShareManager.SHARE_ENTITY_NAME, true);
		platformController.a(activity, q.TWITTER, ShareManager.SHARE_ENTITY_NAME, true);
	}

	/**
	 * Forward the host Activity's result here; the controller is asked for a handler by request
	 * code, and when it returns null the result is dropped.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		final ab ssoHandler = controller.c().a(requestCode);

		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	public ShareManager setListener(SocializeListeners.SnsPostListener listener) {
		this.listener = listener;
		return this;
	}

	public ShareManager setDefaultTitle(String title) {
		this.defaultTitle = title;
		return this;
	}

	public ShareManager setDefaultContent(String content) {
		this.defaultContent = content;
		return this;
	}

	public ShareManager setDefaultTargetUrl(String targetUrl) {
		this.defaultTargetUrl = targetUrl;
		return this;
	}

	/**
	 * Routes a TYPE_ constant to its ShareContent overload; any other value, such as 0 or 8,
	 * throws IllegalArgumentException.
	 */
	public void shareTo(int type, ShareContent content) {
		switch (type) {
		case ShareConfig.TYPE_QQ:
			shareToQq(content);
			break;
		case ShareConfig.TYPE_WEIXIN:
			shareToWeixin(content);
			break;
		case ShareConfig.TYPE_SINA:
			shareToSina(content);
			break;
		case ShareConfig.TYPE_FACEBOOK:
			shareToFacebook(content);
			break;
		case ShareConfig.TYPE_TWITTER:
			shareToTwitter(content);
			break;
		case ShareConfig.TYPE_SMS:
			shareToSms(content);
			break;
		case ShareConfig.TYPE_EMAIL:
			shareToEmail(content);
			break;
		default:
			throw new IllegalArgumentException("not supported type: " + type);
		}
	}

	/**
	 * Builds a z from the current activity and the bitmap, then goes through the UMediaObject
	 * overload.
	 */
	public void shareToQq(Bitmap bitmap) {
		shareToQq(new z(activity, bitmap));
	}

	/**
	 * Only the media is set, so title, content and URL all come from the defaults or the built-in
	 * fallbacks.
	 */
	public void shareToQq(UMediaObject media) {
		ShareContent content = new ShareContent();
		content.setMedia(media);
		shareToQq(content);
	}

	public void shareToQq(ShareContent content) {
		final Bundle bundle = config.getBundle(ShareConfig.TYPE_QQ);
		// Without a stored TYPE_QQ bundle nothing is shared; only a warning is logged.
		if (bundle == null) {
			Log.w(TAG, "Should config qq appid & appkey");
			return;
		}

		final String qqAppId = bundle.getString(ShareConfig.KEY_ID);
		final String qqAppKey = bundle.getString(ShareConfig.KEY_SECRET);

		r qqSso = new r(activity, qqAppId, qqAppKey);
		qqSso.b();

		// fillShareContent always gives it a title and body and adds URL and media only when
		// present.
		final i media = new i();
		fillShareContent(media, content);

		controller.a(media);
		shareViaController(q.QQ);
	}

	public void shareToWeixin(Bitmap bitmap) {
		shareToWeixin(new z(activity, bitmap));
	}

	public void shareToWeixin(UMediaObject media) {
		ShareContent content = new ShareContent();
		content.setMedia(media);
		shareToWeixin(content);
	}

	public void shareToWeixin(ShareContent content) {
		final Bundle bundle = config.getBundle(ShareConfig.TYPE_WEIXIN);
		// Same guard as shareToQq: a missing TYPE_WEIXIN bundle means a warning and no share.
		if (bundle == null) {
			Log.w(TAG, "Should config weixin appid & secret");
			return;
		}

		final String wechatAppId = bundle.getString(ShareConfig.KEY_ID);
		final String wechatSecret = bundle.getString(ShareConfig.KEY_SECRET);

		com.umeng.socialize.h.a.a_2 wechatSsoHandler = new com.umeng.socialize.h.a.a_2(activity, wechatAppId, wechatSecret);
		wechatSsoHandler.d(true);
		wechatSsoHandler.b();

		com.umeng.socialize.h.b.a_2 weChatMedia = new com.umeng.socialize.h.b.a_2();
		fillShareContent(weChatMedia, content);
		controller.a(weChatMedia);
		// TYPE_WEIXIN is dispatched as q.WEIXIN_CIRCLE.
		shareViaController(q.WEIXIN_CIRCLE);
	}

	public void shareToFacebook(Bitmap bitmap) {
		shareToFacebook(new z(activity, bitmap));
	}

	public void shareToFacebook(UMediaObject media) {
		ShareContent content = new ShareContent();
		content.setMedia(media);
		shareToFacebook(content);
	}

	public void shareToFacebook(ShareContent content) {
		// Any exception while building or sending is caught and printed, so the caller sees no
		// failure.
		try {
			com.umeng.socialize.c.a.a_2 fbCallbackManager = new com.umeng.socialize.c.a.a_2(activity);
			fbCallbackManager.b();

			com.umeng.socialize.c.b.a_2 facebookMedia = new com.umeng.socialize.c.b.a_2();

			// Kept in a local because the resolved body goes both into facebookMedia and straight
			// to controller.a.
			String shareContent = resolveContent(content);
			facebookMedia.e(shareContent);
			facebookMedia.a(resolveTitle(content));
			String targetUrl = resolveTargetUrl(content);
			// resolveTargetUrl returns null when neither the content nor the default has a URL,
			// and then b is not called.
			if (targetUrl != null) {
				facebookMedia.b(targetUrl);
			}
			controller.a(facebookMedia);

			controller.a(shareContent);
			controller.a(content.getMedia());
			shareViaController(q.FACEBOOK);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void shareToTwitter(Bitmap bitmap) {
		shareToTwitter(new z(activity, bitmap));
	}

	public void shareToTwitter(UMediaObject media) {
		ShareContent content = new ShareContent();
		content.setMedia(media);
		shareToTwitter(content);
	}

	/**
	 * Unlike QQ and Weixin, this path needs no stored bundle; shareToSina follows the same
	 * pattern.
	 */
	public void shareToTwitter(ShareContent content) {
		v tt = new v();
		fillShareContent(tt, content);
		controller.a(tt);
		shareViaController(q.TWITTER);
	}

	public void shareToSina(Bitmap bitmap) {
		shareToSina(new z(activity, bitmap));
	}

	public void shareToSina(UMediaObject media) {
		ShareContent content = new ShareContent();
		content.setMedia(media);
		shareToSina(content);
	}

	public void shareToSina(ShareContent content) {
		p sinaMedia = new p();
		fillShareContent(sinaMedia, content);
		controller.a(sinaMedia);
		shareViaController(q.SINA);
	}

	public void shareToSms(Bitmap bitmap) {
		shareToSms(new z(activity, bitmap));
	}

	public void shareToSms(UMediaObject media) {
		ShareContent content = new ShareContent();
		content.setMedia(media);
		shareToSms(content);
	}

	/**
	 * SMS carries only the resolved body and, when present, an image; no title or URL is set.
	 */
	public void shareToSms(ShareContent content) {
		new o().b();
		com.umeng.socialize.media.r smsMedia = new com.umeng.socialize.media.r();
		smsMedia.e(resolveContent(content));
		// Media of any type other than z is dropped rather than attached.
		z image = asImageMedia(content
				.getMedia());
		if (image != null) {
			smsMedia.a(image);
		}
		controller.a(smsMedia);
		shareViaController(q.SMS);
	}

	public void shareToEmail(Bitmap bitmap) {
		shareToEmail(new z(activity, bitmap));
	}

	public void shareToEmail(UMediaObject media) {
		ShareContent content = new ShareContent();
		content.setMedia(media);
		shareToEmail(content);
	}

	/**
	 * Email gets the resolved title as well as the body, with the same image-only media rule as
	 * SMS.
	 */
	public void shareToEmail(ShareContent content) {
		new com.umeng.socialize.sso.c().b();
		g emailMedia = new g();
		emailMedia.a(resolveTitle(content));
		emailMedia.e(resolveContent(content));
		z image = asImageMedia(content
				.getMedia());
		if (image != null) {
			emailMedia.a(image);
		}
		controller.a(emailMedia);
		shareViaController(q.EMAIL);
	}

	/**
	 * Uses defaultTitle and defaultContent as subject and text; null or empty ones are left out of
	 * the intent.
	 */
	public void shareFile(File file, String mimeType, String chooserTitle) {
		shareFile(file, mimeType, chooserTitle, defaultTitle, defaultContent);
	}

	public void shareFile(File file, String mimeType, String chooserTitle,
			String subject, String text) {
		// A null file, a missing path or a directory logs a warning and starts nothing.
		if (file == null || !file.exists() || !file.isFile()) {
			Log.w(TAG, "Should specify an existed image file.");
			return;
		}

		Intent share = new Intent(Intent.ACTION_SEND);

		if (mimeType != null && mimeType.length() > 0) {
			share.setType(mimeType);
		} else {
			share.setType("image/*");
		}

		if (subject != null && subject.length() > 0) {
			share.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		if (text != null && text.length() > 0) {
			share.putExtra(Intent.EXTRA_TEXT, text);
		}

		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

		// A null or empty chooser title becomes Untitled.
		if (chooserTitle == null || chooserTitle.length() == 0) {
			chooserTitle = "Untitled";
		}

		activity.startActivity(Intent.createChooser(share, chooserTitle));
	}

	/**
	 * Every SDK share path ends here; exceptions from the controller call are printed and not
	 * rethrown.
	 */
	private void shareViaController(q platform) {
		try {
			controller.a(activity, platform, this.listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Title and body are always set because the resolve helpers never return null, while URL and
	 * media are added only when non-null.
	 */
	private void fillShareContent(com.umeng.socialize.media.b media, ShareContent content) {
		media.a(resolveTitle(content));
		media.e(resolveContent(content));
		String targetUrl = resolveTargetUrl(content);
		if (targetUrl != null) {
			media.b(targetUrl);
		}
		if (content.getMedia() != null) {
			media.a(content.getMedia());
		}
	}

	/**
	 * Order is content title, then defaultTitle, then Untitled with a warning; for example a null
	 * title with defaultTitle "Hi" gives "Hi".
	 */
	private String resolveTitle(ShareContent content) {
		if (content.getTitle() == null) {
			if (defaultTitle == null) {
				Log.w(TAG, "untitled");
				return "Untitled";
			} else {
				return defaultTitle;
			}
		} else {
			return content.getTitle();
		}
	}

	/**
	 * Same order for the body: content, then defaultContent, then "Empty content." with a warning
	 * logged.
	 */
	private String resolveContent(ShareContent content) {
		if (content.getContent() == null) {
			if (defaultContent == null) {
				Log.w(TAG, "Empty content");
				return "Empty content.";
			} else {
				return defaultContent;
			}
		} else {
			return content.getContent();
		}
	}

	/**
	 * Unlike the other two helpers, this can return null when neither content nor default has a
	 * URL.
	 */
	private String resolveTargetUrl(ShareContent content) {
		return content.getTargetUrl() == null ? defaultTargetUrl : content
				.getTargetUrl();
	}

	/**
	 * Returns the media only when it is a z, else null; callers attach an image only on a non-null
	 * result.
	 */
	private z asImageMedia(UMediaObject media) {
		return media != null && media instanceof z ? (z) media
				: null;
	}
}

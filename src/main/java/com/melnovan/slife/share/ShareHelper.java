package com.melnovan.slife.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.melnovan.share.ShareManager;
import com.melnovan.slife.R;

import java.io.File;

/**
 * Saves a share image and hands it to the channel of the share button that was tapped.
 */
public class ShareHelper {

	// Placeholders: the app's own QQ and WeChat keys are not part of the code.
	private static final String QQ_APP_ID = "qq_app_id";
	private static final String QQ_APP_KEY = "qq_app_key";
	private static final String WEIXIN_APP_ID = "weixin_app_id";
	private static final String WEIXIN_APP_SECRET = "weixin_app_secret";

	private static boolean configured;

	/**
	 * Runs on the main thread; the bitmap is not kept, so the caller may recycle it on return.
	 */
	public static void shareBitmap(Activity activity, int viewId, Bitmap bitmap) {
		// The image is saved for every button, but only the "more" button passes the saved file
		// on.
		File file = ShareImageStorage.saveShareImage(activity, bitmap);
		// The activity is set again on every call, so the shared manager never keeps an activity
		// that has since finished.
		ShareManager manager = ShareManager.getInstance().setActivity(activity);
		// The manager's config outlives this call, so the credentials are set only once per
		// process.
		if (!configured) {
			manager.getConfig().setQqCredentials(QQ_APP_ID, QQ_APP_KEY)
					.setWeixinCredentials(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
			configured = true;
		}

		switch (viewId) {
			case R.id.btn_share_qq:
				manager.shareToQq(bitmap);
				break;
			case R.id.btn_share_moments:
				manager.shareToWeixin(bitmap);
				break;
			case R.id.btn_share_fb:
				manager.shareToFacebook(bitmap);
				break;
			case R.id.btn_share_tw:
				manager.shareToTwitter(bitmap);
				break;
			case R.id.btn_share_weibo:
				manager.shareToSina(bitmap);
				break;
			case R.id.btn_share_msg:
				manager.shareToSms(bitmap);
				break;
			case R.id.btn_share_mail:
				manager.shareToEmail(bitmap);
				break;
			case R.id.btn_share_more:
				manager.shareFile(file, "image/png", activity.getString(R.string.SHARE_TO));
				break;
			// An unknown id shares nothing, but the image has already been saved.
			default:
				break;
		}
	}
}

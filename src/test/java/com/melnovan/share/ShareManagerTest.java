/*
 * Checks that ShareManager posts the same text and image to each platform, as recorded in
 * UMServiceFactory.posts, and reports each success to its listener. It also checks that QQ and
 * Weixin are skipped once their settings bundle is cleared. setUp empties the shared post list and
 * binds the singleton manager to a fresh activity and listener, because both the manager and the
 * list outlive a single test.
 */
package com.melnovan.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.umeng.socialize.bean.q;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.media.z;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

	/**
	 * Filled by the listener with each platform reported as successful; failures are not recorded.
	 */
	private final List<q> succeeded = new ArrayList<>();
	private Activity activity;
	private ShareManager manager;
	private Bitmap bitmap;

	@Before
	public void setUp() {
		UMServiceFactory.posts.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		manager = ShareManager.getInstance().setActivity(activity);
		manager.setListener((platform, success) -> {
			if (success) {
				succeeded.add(platform);
			}
		});
		// A 4 by 3 red bitmap, whose bottom-right pixel at (3, 2) is what each post's image is
		// checked against.
		bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
	}

	@Test
	public void sharesTextAndImageToEachPlatform() {
		manager.getConfig().setQqCredentials("qq-id", "qq-key").setWeixinCredentials("wx-id", "wx-secret");
		ShareContent content = new ShareContent();
		content.setContent("8000 steps today");
		content.setMedia(new z(activity, bitmap));
		// The source bitmap is recycled before sharing, yet every post's image must still read red
		// afterwards.
		bitmap.recycle();

		// Walks every type constant from TYPE_QQ to TYPE_EMAIL. The seven expected platforms below
		// must each succeed and post once, in this order.
		for (int type = ShareConfig.TYPE_QQ; type <= ShareConfig.TYPE_EMAIL; type++) {
			manager.shareTo(type, content);
		}

		List<q> platforms = Arrays.asList(q.QQ, q.WEIXIN_CIRCLE, q.SINA, q.FACEBOOK, q.TWITTER, q.SMS, q.EMAIL);
		assertEquals(platforms, succeeded);
		assertEquals(platforms.size(), UMServiceFactory.posts.size());
		for (int i = 0; i < platforms.size(); i++) {
			UMServiceFactory.Post post = UMServiceFactory.posts.get(i);
			assertEquals(platforms.get(i), post.platform);
			assertEquals("8000 steps today", post.text);
			assertEquals(Color.RED, post.image.getPixel(3, 2));
		}
	}

	@Test
	public void skipsPlatformsWithoutAppId() {
		// Null bundles for QQ and Weixin leave them without an app id, so both share calls end
		// with no post and no success callback.
		manager.getConfig().putBundle(ShareConfig.TYPE_QQ, null).putBundle(ShareConfig.TYPE_WEIXIN, null);

		manager.shareToQq(bitmap);
		manager.shareToWeixin(bitmap);

		assertTrue(UMServiceFactory.posts.isEmpty());
		assertTrue(succeeded.isEmpty());
	}
}

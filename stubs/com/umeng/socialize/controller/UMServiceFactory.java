// Stand-in for Umeng social SDK's UMServiceFactory and its share controller: each post is recorded
// (platform, text, image copy) in UMServiceFactory.posts instead of being sent to a platform.
package com.umeng.socialize.controller;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.q;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.media.b;
import com.umeng.socialize.media.z;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMServiceFactory {

	/** One shared post. */
	public static class Post {
		public final q platform;
		public final String text;
		public final Bitmap image;

		Post(q platform, String text, Bitmap image) {
			this.platform = platform;
			this.text = text;
			this.image = image;
		}
	}

	/** Every post made through any service, oldest first. */
	public static final List<Post> posts = new ArrayList<>();

	private static final Map<String, UMSocialService> services = new HashMap<>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new Service();
			services.put(descriptor, service);
		}
		return service;
	}

	private static class Service implements UMSocialService {
		private UMediaObject media;
		private String text;

		public ay c() {
			return ay.b();
		}

		public void a(UMediaObject media) {
			this.media = media;
		}

		public void a(String text) {
			this.text = text;
		}

		/** Records the pending media and text; the post fails without a context to share from. */
		public void a(Context context, q platform, SocializeListeners.SnsPostListener listener) {
			boolean posted = context != null;
			if (posted) {
				UMediaObject image = media instanceof b ? ((b) media).media : media;
				String postText = media instanceof b ? ((b) media).text : text;
				synchronized (UMServiceFactory.class) {
					posts.add(new Post(platform, postText, image instanceof z ? ((z) image).bitmap : null));
				}
			}
			if (listener != null) {
				listener.onComplete(platform, posted);
			}
		}
	}
}

package com.melnovan.slife.ui.photo;

import android.view.View;
import android.widget.ImageView;

import com.melnovan.common.ui.binding.BindingRegistry;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.share.ImageLoader;

/**
 * Process-wide singleton that binds avatar ImageViews to the user's avatar URL through a
 * BindingRegistry.
 */
public class UserAvatarLoader {
	static final int TYPE_USER = 1;
	static final String USER_KEY = "user";

	private BindingRegistry<String> cache;

	public static UserAvatarLoader getInstance() {
		return LoaderHolder.INSTANCE;
	}

	private UserAvatarLoader() {
		this.cache = new BindingRegistry<String>();
		this.cache.addListener(new ViewLoadCallback());
	}

	private void load(String key, View view, int type) {
		// The type tag is set before listeners are notified, so they can read R.id.type.
		view.setTag(R.id.type, type);
		this.cache.releaseView(key, view);
		this.cache.notifyListeners(view, key);
	}

	public void loadAvatar(ImageView view) {
		load(USER_KEY, view, TYPE_USER);
	}

	private void registerLoader(String key, Class loader) {
		this.cache.dispatch(key, loader);
	}

	public void registerDefaults() {
		registerLoader(USER_KEY, ViewLoadCallback.class);
	}

	class ViewLoadCallback implements BindingRegistry.BindingListener<String> {
		private ImageLoader imageLoader = new ImageLoader();

		@Override
		public void onBound(View view, String key) {
			// Always loads the current avatar URL from preferences and ignores key.
			imageLoader.displayImage(view, SlifeApplication.getAccountService().getAccount());
		}
	}

	/**
	 * Holder idiom. The instance is created on first getInstance, and class initialisation makes
	 * that thread-safe.
	 */
	private static class LoaderHolder {
		static final UserAvatarLoader INSTANCE = new UserAvatarLoader();
	}
}

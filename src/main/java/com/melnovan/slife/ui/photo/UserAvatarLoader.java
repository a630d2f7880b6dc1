/*
 * A single shared registry binds image views to the one "user" key and fills them with the current
 * account's avatar. loadAvatar tags a view with its type, binds it and notifies listeners at once.
 * refreshAvatars later dispatches the key to ViewLoadCallback so bound views can be drawn again.
 * The registry and its listener are set up once, in the private constructor.
 */
package com.melnovan.slife.ui.photo;

import android.view.View;
import android.widget.ImageView;

import com.melnovan.common.ui.binding.BindingRegistry;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.share.ImageLoader;

public class UserAvatarLoader {
	static final int TYPE_USER = 1;
	static final String USER_KEY = "user";

	private BindingRegistry<String> bindings;

	public static UserAvatarLoader getInstance() {
		return LoaderHolder.INSTANCE;
	}

	private UserAvatarLoader() {
		this.bindings = new BindingRegistry<String>();
		this.bindings.addListener(new ViewLoadCallback());
	}

	/**
	 * The type tag goes on the view before binding, so listeners reached through notifyListeners
	 * can read it.
	 */
	private void load(String key, View view, int type) {
		view.setTag(R.id.type, type);
		this.bindings.bindView(key, view);
		this.bindings.notifyListeners(view, key);
	}

	public void loadAvatar(ImageView view) {
		load(USER_KEY, view, TYPE_USER);
	}

	private void dispatch(String key, Class listenerClass) {
		this.bindings.dispatch(key, listenerClass);
	}

	public void refreshAvatars() {
		dispatch(USER_KEY, ViewLoadCallback.class);
	}

	class ViewLoadCallback implements BindingRegistry.BindingListener<String> {
		private ImageLoader imageLoader = new ImageLoader();

		@Override
		public void onBound(View view, String key) {
			// The key is not used. The image always comes from the account service's current
			// account, whichever key was bound.
			imageLoader.displayImage(view, SlifeApplication.getAccountService().getAccount());
		}
	}

	/**
	 * INSTANCE is created when this holder class is first loaded, which happens on the first
	 * getInstance call.
	 */
	private static class LoaderHolder {
		static final UserAvatarLoader INSTANCE = new UserAvatarLoader();
	}
}

/*
 * Final step after a successful login: it finishes the hosting activity, then asks the shared
 * avatar loader to refresh its avatars.
 */
package com.melnovan.slife.ui.fragment.login;

import com.melnovan.slife.ui.photo.UserAvatarLoader;

class LoginFinishRunnable implements Runnable {
    final LoginCallback callback;

    LoginFinishRunnable(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // 登录成功
        callback.clickListener.fragment.getActivity().finish();
        UserAvatarLoader.getInstance().refreshAvatars();
    }
}

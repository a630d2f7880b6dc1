/*
 * Runs after a successful avatar download and asks the shared UserAvatarLoader to refresh avatars.
 */
package com.melnovan.slife.share;

import com.melnovan.slife.ui.photo.UserAvatarLoader;

class RefreshRunnable implements Runnable {

    final ImageLoader loader;

    RefreshRunnable(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        UserAvatarLoader.getInstance().refreshAvatars();
    }
}

/*
 * Download listener for ImageLoader. When a download finishes, it removes the URL from the
 * loader's pending set so the URL can be fetched again, and it runs the callback only on success.
 */
package com.melnovan.slife.share;

import android.view.View;

import com.melnovan.common.download.DownloadTask;

class ImageLoadCallback extends DownloadTask.DefaultDownloadListener {

    final ImageLoader loader;
    final String url;

    final Runnable callback;

    ImageLoadCallback(ImageLoader loader, String url, Runnable callback) {
        this.loader = loader;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onFinished(View view, boolean success, final String uri) {
        loader.pendingUrls.remove(url);
        if (success) {
            callback.run();
        }
    }
}

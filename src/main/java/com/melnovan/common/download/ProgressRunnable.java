/*
 * Carries one progress snapshot to onProgress on the UI thread: bytes downloaded so far and the
 * content length, which is -1 when unknown.
 */
package com.melnovan.common.download;

import android.view.View;

class ProgressRunnable implements Runnable {

    final DownloadTask task;
    final View view;
    final int downloaded;
    final int total;

    ProgressRunnable(DownloadTask task, View view, int downloaded, int total) {
        this.task = task;
        this.view = view;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        task.listener.onProgress(view, downloaded, total);
    }

}

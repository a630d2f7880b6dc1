/*
 * Carries an error code, together with the view captured at post time, so that DownloadTask can
 * deliver onError on the UI thread.
 */
package com.melnovan.common.download;

import android.view.View;

class ErrorRunnable implements Runnable {

    final DownloadTask task;
    final View view;
    final int error;

    ErrorRunnable(DownloadTask task, View view, int error) {
        this.task = task;
        this.view = view;
        this.error = error;
    }

    @Override
    public void run() {
        task.listener.onError(view, error);
    }

}

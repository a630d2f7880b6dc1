/*
 * Delivers onStart on the UI thread with the view captured when DownloadTask posted it.
 */
package com.melnovan.common.download;

import android.view.View;

class StartRunnable implements Runnable {

    final DownloadTask task;
    final View view;

    StartRunnable(DownloadTask task, View view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public void run() {
        task.listener.onStart(view);
    }

}

/*
 * Reports the final result and the saved path on the UI thread, reading the view from the task's
 * weak reference at run time.
 */
package com.melnovan.common.download;

class FinishRunnable implements Runnable {

    final DownloadTask task;
    final boolean result;

    FinishRunnable(DownloadTask task, boolean result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.listener.onFinished(task.viewRef.get(), result, task.getPath());
    }

}

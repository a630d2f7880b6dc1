/*
 * Posted by DownloadTask.notifyCancelled so that the cancellation callback runs on the view's UI
 * thread.
 */
package com.melnovan.common.download;

class CancelRunnable implements Runnable {

    final DownloadTask task;

    CancelRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The view is read again when this runs, so the listener may receive null if the view was
        // collected after posting.
        task.listener.onCancel(task.viewRef.get());
    }

}

/*
 * Downloads one URL into a file on a background thread and reports each stage to a listener tied
 * to a view. doInBackground checks the network and external storage, records the URL and path, and
 * then streams the response to disk in 1 KB chunks. AsyncTask then passes the boolean result to
 * onPostExecute, or to onCancelled once cancel was requested. Each notification first reads the
 * weakly held view. If the view is gone, the listener's onDetached runs at once on the current
 * thread; otherwise a small Runnable is posted to the view, so the listener callback runs on the
 * UI thread.
 */
package com.melnovan.common.download;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.melnovan.common.util.DeviceStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

    /**
     * Codes passed to DownloadListener.onError; each failed device check or caught exception maps
     * to exactly one of them.
     */
    public static final int ERROR_NO_NETWORK = 1;
    public static final int ERROR_NOT_ALLOWED = 2;
    public static final int ERROR_MALFORMED_URL = 3;
    public static final int ERROR_TIMEOUT = 4;
    public static final int ERROR_IO = 5;

    private Context context;
    /**
     * Weak, so a running download does not keep the view from being collected; it is read again on
     * every notification.
     */
    WeakReference<View> viewRef;
    /**
     * Package-private so the posted Runnables can call it; when it is null, every notification is
     * dropped.
     */
    DownloadListener listener;
    /**
     * Set only after both device checks pass, so getUrl and getPath return null after an early
     * failure.
     */
    private String url;
    private String path;

    public static interface DownloadListener {
        void onStart(View view);
        void onProgress(View view, int downloaded, int total);
        void onFinished(View view, boolean success, String path);
        void onCancel(View view);
        void onError(View view, int error);
        void onDetached();
    }

    /**
     * Empty implementation, so a caller can override only the callbacks it needs.
     */
    public static class DefaultDownloadListener
            implements DownloadListener {
        @Override
        public void onStart(View view) {}
        @Override
        public void onProgress(View view, int downloaded, int total) {}
        @Override
        public void onFinished(View view, boolean success, String path) {}
        @Override
        public void onCancel(View view) {}
        @Override
        public void onError(View view, int error) {}
        @Override
        public void onDetached() {}
    }

    /**
     * The context is taken from the view here, and the later network check uses it even if the
     * view has since been collected.
     */
    public DownloadTask(View view, DownloadListener listener) {
        context = view.getContext();
        viewRef = new WeakReference<View>(view);
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Expects params[0] as the URL and params[1] as the target file path. Example: with no
     * network, onError(ERROR_NO_NETWORK) is posted and false is returned, so onPostExecute then
     * reports onFinished with success false and a null path.
     */
    @Override
    protected Boolean doInBackground(String... params) {
        if (!DeviceStatus.isNetworkConnected(context)) {
            notifyError(ERROR_NO_NETWORK);
            return false;
        }

        if (!DeviceStatus.isExternalStorageWritable()) {
            notifyError(ERROR_NOT_ALLOWED);
            return false;
        }

        String url = params[0];
        String pathname = params[1];
        this.url = url;
        this.path = pathname;
        // The start callback is posted before any connection is made, so onStart can arrive for a
        // URL that later fails.
        notifyStart();

        return downloadFile(url, pathname);
    }

    /**
     * AsyncTask calls this instead of onPostExecute once cancel has been requested; the download
     * loop sees isCancelled and stops early.
     */
    @Override
    protected void onCancelled(Boolean result) {
        handleCancel(result);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    /**
     * Returns true only when the whole body was written. With a known length the byte count must
     * match it; with an unknown length the loop must have ended without cancellation. Exceptions
     * are reported through notifyError and leave the result false.
     */
    private boolean downloadFile(String urlStr, String pathname) {
        boolean result = false;
        FileOutputStream fos = null;
        File file = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            // The connect attempt times out after 5 seconds and each read after 10 seconds; either
            // timeout surfaces as a SocketTimeoutException.
            con.setConnectTimeout(5000);
            con.setReadTimeout(10000);
            con.connect();

            file = new File(pathname);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Replaces any existing content of the file rather than appending to it.
            fos = new FileOutputStream(file);

            InputStream is = con.getInputStream();
            int progress = 0;
            // getContentLength gives -1 when the server sends no length, and the check below
            // treats that case separately.
            int totalSize = con.getContentLength();
            byte[] buffer = new byte[1024];
            int count;
            // Cancellation is checked before each read, and a read of 0 or -1 ends the loop.
            // Example: a 2500-byte body arriving as 1024, 1024 and 452 bytes fires three progress
            // updates and leaves progress at 2500, which matches totalSize.
            while(!isCancelled() && (count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
                progress += count;
                // One Runnable is posted per chunk read, so a large file produces many UI-thread
                // callbacks.
                notifyProgress(progress, totalSize);
            }
            is.close();
            // Unknown content length: succeed unless the task was cancelled
            if (totalSize == -1) {
                if (!isCancelled()) {
                    result = true;
                }
            } else {
                if (progress == totalSize) {
                    result = true;
                }
            }
            // Only a transfer that ended without an exception removes an incomplete file
            if (!result) {
                file.delete();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            notifyError(ERROR_MALFORMED_URL);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            notifyError(ERROR_TIMEOUT);
        } catch (IOException e) {
            e.printStackTrace();
            notifyError(ERROR_IO);
        } finally {
            // The output stream is closed whether or not the transfer succeeded; a failing close
            // is only logged and does not change the result.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * AsyncTask runs these protected hooks on the UI thread; a subclass can override them to
     * change how completion and cancellation are reported.
     */
    protected void handleResult(Boolean result) {
        notifyFinished(result);
    }

    /**
     * The result passed on cancellation is ignored; only the cancel callback is sent.
     */
    protected void handleCancel(Boolean result) {
        notifyCancelled();
    }

    /**
     * Each notify method follows the same rule. If the view has been collected, onDetached is
     * called directly on the current thread, which is the background thread for error, start and
     * progress. Otherwise the callback is posted to the view's UI thread.
     */
    private void notifyError(int error) {
        View view = viewRef.get();
        if (view == null) {
            notifyDetached();
        } else if (listener != null) {
            view.post(new ErrorRunnable(this, view, error));
        }
    }

    private void notifyStart() {
        View view = viewRef.get();
        if (view == null) {
            notifyDetached();
        } else if (listener != null) {
            view.post(new StartRunnable(this, view));
        }
    }

    private void notifyProgress(int downloaded, int total) {
        View view = viewRef.get();
        if (view == null) {
            notifyDetached();
        } else if (listener != null) {
            view.post(new ProgressRunnable(this, view, downloaded, total));
        }
    }

    private void notifyFinished(boolean result) {
        View view = viewRef.get();
        if (view == null) {
            notifyDetached();
        } else if (listener != null) {
            // FinishRunnable reads the view from viewRef again when it runs, rather than using the
            // view checked here.
            view.post(new FinishRunnable(this, result));
        }
    }

    private void notifyCancelled() {
        View view = viewRef.get();
        if (view == null) {
            notifyDetached();
        } else if (listener != null) {
            view.post(new CancelRunnable(this));
        }
    }

    private void notifyDetached() {
        if (listener != null) {
            listener.onDetached();
        }
    }

}

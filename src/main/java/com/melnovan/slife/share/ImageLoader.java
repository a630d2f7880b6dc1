/*
 * Shows user avatars from a local cache directory and downloads them when missing. displayImage
 * derives a cache filename from the avatar URL and loads the file if it exists and is non-empty.
 * Otherwise it starts a download whose success refreshes avatars, and pendingUrls blocks a second
 * download of the same URL. Decoding waits until the view has a size, so the bitmap can be sampled
 * down to it. Empty or undecodable files are deleted, so a later call can download them again.
 */
package com.melnovan.slife.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.download.DownloadTask;
import com.melnovan.common.util.ImageUtils;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.ui.widget.CircleImageView;

import java.io.File;
import java.util.HashSet;

public class ImageLoader {

    /**
     * URLs added before a download starts and removed by ImageLoadCallback when it finishes.
     */
    HashSet<String> pendingUrls = new HashSet<String>();

    public static String getThumbnailPath(AccountService.FriendProfileListener profile, String defaultUrl) {
        return getThumbnailPath(profile.getUserId(), profile.getAvatarUrl(), defaultUrl);
    }

    /**
     * Returns the last path segment when it starts with the user id, otherwise defaultUrl. For
     * user 42, "a/b/42_x.jpg" gives "42_x.jpg", "a/7_x.jpg" gives defaultUrl, and a path ending in
     * "/" also gives defaultUrl. A null or empty path gives defaultUrl too.
     */
    public static String getThumbnailPath(int userId, String path, String defaultUrl) {
        String url = defaultUrl;
        // Check the filename start with user id or not
        if (path != null && !path.isEmpty()) {
            int i = path.lastIndexOf('/');
            if (i != -1) {
                path = path.substring(i + 1);
                if (path.isEmpty()) {
                    return url;
                }
            }
            if (path.startsWith(String.valueOf(userId))) {
                url = path;
            }
        }
        return url;
    }

    public void displayImage(View view, final AccountService.FriendProfileListener profile) {
        String url = profile.getAvatarUrl();
        if (url != null && !url.equals("")) {
            File avatarDir = SlifeApplication.getInstance().getAvatarDir();
            // Passing null as the default makes a name that does not start with the user id come
            // back as null.
            String filename = getThumbnailPath(profile, null);
            if (filename == null) {
                // Cached files whose names start with the user id are deleted before the default
                // picture is shown.
                deleteCachedFiles(avatarDir, String.valueOf(profile.getUserId()));
                showDefaultImage(view);
                return;
            }

            File thumbnailFile = new File(avatarDir, filename);
            if (!tryLoadFile(view, thumbnailFile, false)) {
                // The download targets the same cache path. On success, RefreshRunnable asks
                // UserAvatarLoader to refresh avatars instead of setting this view directly.
                downloadImage(view, url, thumbnailFile.toString(), new RefreshRunnable(this));
            }
        } else {
            showDefaultImage(view);
        }
    }

    public void showDefaultImage(View view) {
        setResourceImage(view, R.drawable.default_user_thumbnail_68dp, false);
    }

    public void setImageResource(View view, int imageResId) {
        // A view of any other type is left unchanged.
        if (view instanceof CircleImageView) {
            ((CircleImageView) view).setImageResource(imageResId);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(imageResId);
        }
    }

    public void setResourceImage(View view, int imageResId, boolean circleCrop) {
        // True here is passed to showBitmap, whose flag selects grayscale conversion.
        if (circleCrop) {
            Bitmap bitmap = BitmapFactory.decodeResource(view.getContext().getResources(), imageResId);
            showBitmap(view, bitmap, true);
        } else {
            setImageResource(view, imageResId);
        }
    }

    /**
     * Returns true when the file exists with content and its display was done or scheduled. A
     * zero-length file is deleted and false is returned, so the caller downloads again. The flag
     * travels through loadWhenLaidOut and decodeAndShow to showBitmap, where it selects grayscale.
     */
    public boolean tryLoadFile(View view, File file, boolean gray) {
        boolean loaded = false;
        if (file.exists() && file.isFile()) {
            if (file.length() <= 0) {
                file.delete();
            } else {
                loadWhenLaidOut(view, file, gray);
                loaded = true;
            }
        }
        return loaded;
    }

    public void downloadImage(View view, final String url, String filePath, Runnable refreshRunnable) {
        if (!pendingUrls.contains(url)) {
            pendingUrls.add(url);
            // Only URLs starting with "http" are handed to DownloadTask.
            if (url == null || !url.startsWith("http")) {
                return;
            }

            new DownloadTask(view, new ImageLoadCallback(this, url, refreshRunnable))
                .execute(url, filePath);
        }
    }

    private void loadWhenLaidOut(View view, File file, boolean circularCrop) {
        // A view that has not been laid out reports zero width or height. Posting defers decoding
        // until after layout, so it can be sampled to the view's size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.post(new DeferredDisplayRunnable(this, view, file, circularCrop));
        } else {
            decodeAndShow(view, file, circularCrop);
        }
    }

    final void decodeAndShow(View view, File file, boolean circularCrop) {
        Bitmap bitmap = null;
        try {
            // If the view is still unsized when this runs, the whole file is decoded instead.
            if (view.getWidth() != 0 && view.getHeight() != 0) {
                bitmap = ImageUtils.decodeSampled(file, view.getWidth(), view.getHeight());
            } else {
                bitmap = ImageUtils.decodeFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap != null) {
            showBitmap(view, bitmap, circularCrop);
        } else {
            // A file that cannot be decoded is deleted, so a later call does not reuse it.
            file.delete();
        }
    }

    private void showBitmap(View view, Bitmap bitmap, boolean gray) {
        Bitmap realBitmap = gray ? ImageUtils.grayscale(bitmap) : bitmap;
        applyBitmap(view, realBitmap);
    }

    private void applyBitmap(View view, Bitmap bitmap) {
        // A CircleImageView gets the bitmap as it is, a plain ImageView gets a circle-cropped
        // copy, and other view types show nothing.
        if (view instanceof CircleImageView) {
            ((CircleImageView) view).setImageBitmap(bitmap);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(ImageUtils.circleCrop(bitmap));
        }
    }

    private void deleteCachedFiles(File storageDir, String prefix) {
        if (storageDir.exists() && storageDir.isDirectory()) {
            File[] files = storageDir.listFiles(new PrefixFilenameFilter(this, prefix));
            // listFiles returns null on an I/O error, in which case nothing is deleted.
            if (files == null) {
                return;
            }
            for (File file : files) {
                file.delete();
            }
        }
    }
}

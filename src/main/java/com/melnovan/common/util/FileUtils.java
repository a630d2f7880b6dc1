/*
 * Static helpers for files: creating a directory, measuring free space on a file system,
 * formatting a byte count for display, and returning standard platform and app directories from
 * Environment and Context.
 */
package com.melnovan.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    public static boolean ensureDirectory(String path) {
        return ensureDirectory(new File(path));
    }

    /**
     * True for an existing directory or a successful mkdirs; false when a non-directory already
     * sits at that path or creation fails.
     */
    public static boolean ensureDirectory(File dir) {
        if (dir.exists()) {
            return dir.isDirectory();
        } else {
            return dir.mkdirs();
        }
    }

    public static long getAvailableBytes(String path) {
        StatFs stat = new StatFs(path);
        // Before API 18 StatFs offers only int getters; storing them in long locals makes the
        // product long arithmetic, so large volumes do not overflow int.
        if (Build.VERSION.SDK_INT < 18) {
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            long blockSizeLong = stat.getBlockSizeLong();
            long availableBlocksLong = stat.getAvailableBlocksLong();
            return availableBlocksLong * blockSizeLong;
        }
    }

    public static String formatSize(long value) {
        int index;
        if (value <= 0) {
            return "0";
        } else {
            String[] units = new String[]{"B", "KB", "MB", "GB", "TB", "PB", "EB"};
            // index is the whole part of log base 1024 of value: 1536 gives about 1.06, so index
            // 1, 1536 / 1024 = 1.5 and the text "1.5 KB". Long.MAX_VALUE reaches only index 6, the
            // last unit.
            double pow = Math.log10(value) / Math.log10(1024);
            index = (int) pow;
            double power = Math.pow(1024, index);
            double dv = value / power;
            // The pattern groups thousands and keeps at most one decimal digit, dropping a
            // trailing .0, so exactly 2 MB prints as "2 MB".
            return new DecimalFormat("#,##0.#").format(dv) + " " + units[index];
        }
    }

    public static File getDataDirectory() {
        return Environment.getDataDirectory();
    }

    public static File getDownloadCacheDirectory() {
        return Environment.getDownloadCacheDirectory();
    }

    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    public static File getRootDirectory() {
        return Environment.getRootDirectory();
    }

    public static File getPrivateDir(Context context, String name, int mode) {
        // getDir returns the named private directory, creating it if it does not exist.
        return context.getDir(name, mode);
        //MODE_WORLD_READABLE|MODE_WORLD_WRITEABLE|MODE_PRIVATE
    }

    public static File getAppCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    public static File getExternalFilesDir(Context context, String type) {
        return context.getExternalFilesDir(type);
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static File getObbDir(Context context) {
        return context.getObbDir();
    }

    public static File getHiddenDataDir(Context context) {
        String path = context.getPackageName();
        // The directory name is the package name with a leading dot, placed at the root of
        // external storage; it is not created here.
        return new File(Environment.getExternalStorageDirectory(), "." + path);
    }
}

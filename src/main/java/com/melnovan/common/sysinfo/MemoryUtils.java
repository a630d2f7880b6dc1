/*
 * Reads memory figures for the device and the current process from /proc/meminfo, ActivityManager,
 * Debug and Runtime. The instance methods each answer one question on demand, while MemorySnapshot
 * allocates its info holders once and fills a batch of public fields on each refresh call, falling
 * back to readTotalMemory for the device total below API 16.
 */
package com.melnovan.common.sysinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.melnovan.common.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtils {

    private static final String TAG = "MemoryInfo";

    /**
     * Parses the MemTotal line, for example "MemTotal:    1843200 kB": splitting at the colon,
     * trimming, then splitting at the first space leaves "1843200", a kilobyte count. If several
     * lines contain MemTotal the last one wins; an IOException is logged and 0 is returned.
     */
    public long readTotalMemory() {
        String total = "";
        String line = null;

        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            while ((line = br.readLine()) != null) {
                if (line.contains("MemTotal")) {
                    String[] arrayOfString = line.split(":");
                    total = arrayOfString[1].trim();
                }
            }
            br.close();
            total = total.split(" ")[0].trim();

            Logger.debug(TAG, "memTotal: " + total);
            return Long.parseLong(total);
        } catch (IOException e) {
            Logger.error(TAG, "IOException: " + e.getMessage());
        }

        return 0;
    }

    public long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes, so dividing by 1024 returns kilobytes: 2147483648 becomes 2097152.
        return memoryInfo.availMem / 1024;
    }

    public int getProcessPss(int pid, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one pid is requested, so the array holds a single entry; getTotalPss reports
        // kilobytes.
        Debug.MemoryInfo memoryInfo[] = activityManager.getProcessMemoryInfo(new int[]{pid});
        return memoryInfo[0].getTotalPss();
    }

    public static class MemorySnapshot {

        private ActivityManager activityManager;
        private ActivityManager.MemoryInfo memoryInfo;
        private Debug.MemoryInfo debugMemoryInfo;

        public long availableMem; //可用内存
        public long totalMem; //总运行内存，Api 16 or higher
        public long threshold; //当availMem <= threshold，表示lowMemory
        public boolean lowMemory; //系统是否处于低内存
        public int totalPss; //本application的内存信息
        public int totalSharedDirty;
        public int totalPrivateDirty;
        public long nativeHeapSize; //Returns the size of the native heap in bytes.
        public long nativeHeapAllocated; //Return the amount of bytes that have been allocated into the native heap.
        public long nativeHeapFree; //Returns the amount of free memory in the native heap.
        public long javaHeapTotal; //Returns the total amount of memory in the Java heap.
        public long javaHeapFree; //Returns the amount of free memory in the Java Heap.
        public long javaHeapMax; //Returns the maximum configured memory for the VM.

        /**
         * The constructor only fetches the service and allocates the reusable holders; every
         * public field stays 0 or false until refresh is called.
         */
        public MemorySnapshot(Context context) {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            memoryInfo = new ActivityManager.MemoryInfo();
            debugMemoryInfo = new Debug.MemoryInfo();
        }

        public void refresh() {
            activityManager.getMemoryInfo(memoryInfo);
            availableMem = memoryInfo.availMem;
            // MemoryInfo.totalMem exists from API 16; older devices read /proc/meminfo once,
            // converting kilobytes to bytes, and keep that value because it is recomputed only
            // while totalMem is still 0.
            if (Build.VERSION.SDK_INT >= 16) {
                totalMem = memoryInfo.totalMem;
            } else {
                if (totalMem == 0) {
                    totalMem = new MemoryUtils().readTotalMemory() * 1024;
                }
            }
            threshold = memoryInfo.threshold;
            lowMemory = memoryInfo.lowMemory;

            // Fills the holder for the calling process; these three totals are in kilobytes,
            // whereas the native heap and Runtime figures below are in bytes.
            Debug.getMemoryInfo(debugMemoryInfo);
            totalPss = debugMemoryInfo.getTotalPss();
            totalSharedDirty = debugMemoryInfo.getTotalSharedDirty();
            totalPrivateDirty = debugMemoryInfo.getTotalPrivateDirty();

            nativeHeapSize = Debug.getNativeHeapSize();
            nativeHeapAllocated = Debug.getNativeHeapAllocatedSize();
            nativeHeapFree = Debug.getNativeHeapFreeSize();

            javaHeapTotal = Runtime.getRuntime().totalMemory();
            javaHeapFree = Runtime.getRuntime().freeMemory();
            javaHeapMax = Runtime.getRuntime().maxMemory();
        }
    }
}

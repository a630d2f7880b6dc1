/*
 * Reads cumulative network bytes received and sent for this app's UID through TrafficStats.
 * TrafficSnapshot resolves the UID once, records the counters at construction as a baseline, and
 * refresh updates the current values, so currentRx - startRx gives bytes received since the
 * snapshot was made.
 */
package com.melnovan.common.sysinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.net.TrafficStats;

public class TrafficUtils {

    /**
     * The argument is handed to TrafficStats as a UID.
     */
    public long getRxBytes(int processId) {
        return TrafficStats.getUidRxBytes(processId);
    }

    public long getTxBytes(int processId) {
        return TrafficStats.getUidTxBytes(processId);
    }

    public static class TrafficSnapshot {

        private int uid;
        private TrafficUtils trafficUtils;

        public TrafficSnapshot(Context context) {
            // uid and trafficUtils must be set before refresh reads them; that first reading then
            // becomes the start values.
            uid = getUid(context);
            trafficUtils = new TrafficUtils();
            refresh();
            startRx = currentRx;
            startTx = currentTx;
        }

        private int getUid(Context context) {
            int procId = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
                if (runningAppProcessInfo.pid == procId) {
                    return runningAppProcessInfo.uid;
                }
            }
            // -1 when no running app process has this pid.
            return -1;
        }

        public long startRx;
        public long currentRx;
        public long startTx;
        public long currentTx;

        public void refresh() {
            currentRx = trafficUtils.getRxBytes(uid);
            currentTx = trafficUtils.getTxBytes(uid);
        }
    }
}

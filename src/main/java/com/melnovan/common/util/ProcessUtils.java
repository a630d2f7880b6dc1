/*
 * Looks up running services and app processes through ActivityManager and derives the current
 * process's record, its name and the suffix after the package name. getProcessSuffix builds on
 * getProcessName, which builds on getCurrentProcessInfo matching this process's pid.
 */
package com.melnovan.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtils extends SystemServices {

    public static List<ActivityManager.RunningServiceInfo> getRunningServices(Context context) {
        ActivityManager manager = getActivityManager(context);
        // Integer.MAX_VALUE puts no practical cap on how many services are listed.
        return manager.getRunningServices(Integer.MAX_VALUE);
    }

    public static boolean isServiceRunning(Context context, Class<?> cls) {
        List<ActivityManager.RunningServiceInfo> services = getRunningServices(context);
        String serviceClassName = cls.getName();
        for (ActivityManager.RunningServiceInfo service : services) {
            // Matches on the fully qualified class name alone.
            if (serviceClassName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
        ActivityManager manager = getActivityManager(context);
        return manager.getRunningAppProcesses();
    }

    public static int getMyPid() {
        return Process.myPid();
    }

    public static ActivityManager.RunningAppProcessInfo getCurrentProcessInfo(Context context) {
        int myPid = getMyPid();
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = ProcessUtils.getRunningProcesses(context);
        for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
            if (info.pid == myPid) {
                return info;
            }
        }
        // null when no listed process has this pid.
        return null;
    }

    public static String getProcessName(Context context) {
        ActivityManager.RunningAppProcessInfo info = getCurrentProcessInfo(context);
        return info == null ? null : info.processName;
    }

    /**
     * Returns the part after "packageName:" of the current process name, or null.
     */
    public static String getProcessSuffix(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        int packageLength = packageName.length();
        // For package "a.b" the process "a.b:remote" gives "remote", while "a.b" itself or "a.bc"
        // gives null; the length check keeps charAt in range.
        if (processName != null && processName.length() > packageLength && processName.startsWith(packageName) && ':'
                == processName.charAt(packageLength)) {
            return processName.substring(packageLength + 1);
        }
        return null;
    }
}

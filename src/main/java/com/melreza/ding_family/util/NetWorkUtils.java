/*
 * Checks how this app stands with the system's ActivityManager. Two methods find a running process
 * by the app's package name and test its importance, and one compares the top task's package with
 * the app's own. None keeps state, and each call queries the system afresh.
 */
package com.melreza.ding_family.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.melreza.ding_family.app.App;

import java.util.List;

public class NetWorkUtils {
    //该方法用于判断某一个APP程序是否处在后台
    public static boolean isAppInBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        // Only the first process whose name equals the package name decides the result. Its
        // importance must be exactly IMPORTANCE_BACKGROUND, so any other importance level, or no
        // matching process, gives false.
        for (ActivityManager.RunningAppProcessInfo process : processList) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.
                        IMPORTANCE_BACKGROUND;
            }
        }
        return false;
    }


    //判断栈顶的Activity是否属于其他应用

    public static boolean isOtherAppOnTop(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most one task is asked for, and an empty list leaves the result false.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
        boolean isOtherActivityOnTop = false;
        if (!taskInfos.isEmpty()) {
            ComponentName topAppName = taskInfos.get(0).topActivity;
            isOtherActivityOnTop = !(topAppName.getPackageName().equals(context.getPackageName()));
        }
        return isOtherActivityOnTop;
    }
    /**
     * 判断应用是否处于前台
     * @return boolean
     */
    public static boolean isAppInForeground() {
        // Uses the application instance instead of a passed context, so callers need no context of
        // their own.
        ActivityManager activityManager = (ActivityManager)App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // 应用程序包名
        String packageName = App.getInstance().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }



}

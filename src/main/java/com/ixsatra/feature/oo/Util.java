/*
 * Static helpers for Android code: checking whether an activity can still be used, reading
 * application meta-data as text, converting dp to pixels, choosing an ad position id from a cache
 * or a string resource, reading the package version code and testing whether the app's process is
 * in the foreground. The methods share no state and need no call order; each works only from the
 * Context or Activity passed in.
 */
package com.ixsatra.feature.oo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

public class Util {
    /**
     * Treats a null activity the same as a destroyed one, so callers can make one check before
     * touching UI.
     */
    public static boolean isActivityInvalid(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return true;
        }
        return false;
    }

    /**
     * Reads the application's meta-data bundle and returns the value for key as a string; type
     * picks int or String reading. An unknown type, a failed package lookup or a missing bundle
     * all give the empty string. A missing int key reads as 0, so the result is "0", not empty.
     */
    public static <T> String getValueFromManifest(Context context, String key, Class<T> type) {
        PackageItemInfo packageItemInfo;
        String value = "";
        try {
            packageItemInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            return value;
        }
        Bundle bundle = packageItemInfo.metaData;
        if (bundle != null) {
            if (Integer.TYPE.equals(type)) {
                value = String.valueOf(bundle.getInt(key, 0));
            } else if (String.class.equals(type)) {
                value = bundle.getString(key, "");
            }
            return value;
        }
        return value;
    }

    public static void printLog(String tag,Object msg) {
    }

    public static void printLog(Object msg) {
        printLog("Unity==CJY==abc", msg.toString());
    }
    public static void printAdLog(Object msg) {
        printLog("Ads==", msg.toString());
    }


    /**
     * Rounds half up for positive values: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, which
     * becomes 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * A non-empty cached id wins; a null or empty cache falls back to the string resource
     * defaultId.
     */
    public static String getPositionAdId(Context context, String key, int defaultId) {
        String id = OppoSPFUtil.getPositionCacheId(context, key);
        if (TextUtils.isEmpty(id)) {
            return context.getString(defaultId);
        } else {
            return id;
        }
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getPackageVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //判断app是否处于前台状态
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        // The process name must equal the package name exactly, so only the app's main process can
        // count as foreground, not a separately named process.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}

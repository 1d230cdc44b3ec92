package com.pelvenia.color.paint.cn.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class ShareUtil {
    /**
     * Source path to album entry of the files already saved, so each path is saved only once.
     */
    public static Map<String, String> mSharePath = new HashMap<>();

    /**
     * Callback of the last share started; ShareStats hands it the result.
     */
    static ShareCallback sShareCallback;

    public interface ShareCallback {
        void onShareResult(int state, String msg);
    }

    public static boolean isAppExist(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts QQShareActivity with shareInfo (the share JSON) and keeps callback for its result.
     */
    public static void startShare(Activity activity, String shareInfo, ShareCallback callback) {
        sShareCallback = callback;
        Intent intent = new Intent(activity, QQShareActivity.class);
        intent.putExtra("shareInfo", shareInfo);
        activity.startActivity(intent);
    }
}

// Stand-in for the vivo union SDK (sign-in, exit): signs in a local account kept on this device; exit asks in a dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String PREFS = "vivo_union_account";
    private static String sAppId;
    private static VivoAccountCallback sAccountCallback;

    /**
     * Only the app id is kept; context, isDebug and configInfo are ignored here, so setPassPrivacy
     * has no effect, unlike the vivo SDK, which sets itself up with them.
     */
    public static void initSdk(Context context, String appId, boolean isDebug, VivoConfigInfo configInfo) {
        sAppId = appId;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sAccountCallback = callback;
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = sAccountCallback;
        if (callback == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (sAppId == null) {
            handler.post(callback::onVivoAccountLoginCancel);
            return;
        }
        // The open id is made once per app and kept; the token is new on every login.
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openid = prefs.getString("openid", null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openid", openid).apply();
        }
        final String id = openid;
        final String token = UUID.randomUUID().toString().replace("-", "");
        final String userInfo = "{\"openid\":\"" + id + "\",\"name\":\"vivo用户\"}";
        handler.post(() -> callback.onVivoAccountLogin(id, token, userInfo));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}

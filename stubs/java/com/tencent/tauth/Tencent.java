// Stand-in for the Tencent QQ SDK (sign-in, share): signs in a local account kept on this device; a share completes when its image file exists.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class Tencent {
    private static final String PREFS = "tencent_qq_account";
    // 90 days, the lifetime of a QQ access token.
    private static final String EXPIRES_IN = "7776000";

    private final Context context;
    private final QQToken token;

    private Tencent(String appId, Context context) {
        this.context = context.getApplicationContext();
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * Unlike the real SDK, which opens QQ's authorization screen, no screen is opened here and the
     * user is never asked.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        // The open id is made once per app id and kept; the token is new on every login.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "openid_" + token.getAppId();
        String openId = prefs.getString(key, null);
        if (openId == null) {
            openId = newId();
            prefs.edit().putString(key, openId).apply();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
            json.put("openid", openId);
            json.put("access_token", newId());
            json.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        post(() -> listener.onComplete(json));
    }

    public void logout(Context ctx) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        token.setAccessToken(accessToken, expiresInSeconds);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * The real SDK hands the share to the QQ app; this stub only checks that the image file
     * exists, then completes.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String path = params.getString("imageLocalUrl");
        if (path == null || !new File(path).exists()) {
            post(() -> listener.onError(new UiError(-6, "image file not found: " + path, path)));
            return;
        }
        post(() -> listener.onComplete(ok()));
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        ArrayList<String> paths = params.getStringArrayList("imageUrl");
        if (paths == null) {
            post(() -> listener.onError(new UiError(-6, "no imageUrl list", null)));
            return;
        }
        for (String path : paths) {
            if (path == null || !new File(path).exists()) {
                post(() -> listener.onError(new UiError(-6, "image file not found: " + path, path)));
                return;
            }
        }
        post(() -> listener.onComplete(ok()));
    }

    // Hands an activity result to the listener at once; false when there is no result data.
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (data == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data.getStringExtra("key_response");
        if (response == null) {
            listener.onError(new UiError(-6, "no key_response in result", null));
            return true;
        }
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "key_response is not JSON: " + e.getMessage(), response));
            return true;
        }
        listener.onComplete(json);
        return true;
    }

    private static JSONObject ok() {
        try {
            return new JSONObject().put("ret", 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

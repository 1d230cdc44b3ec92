// Stand-in for the Tencent QQ SDK (sign-in, share): the profile of the signed-in local account (nothing is fetched).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!token.isSessionValid()) {
            handler.post(() -> listener.onError(new UiError(-6, "QQ session is not valid", null)));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
            // The nickname is fixed for every account, whereas the real SDK returns the signed-in
            // user's own QQ nickname.
            json.put("nickname", "QQ用户");
            json.put("gender_type", 1);
            json.put("province", "");
            json.put("city", "");
            // The local account has no avatar.
            json.put("figureurl_qq_1", "");
            json.put("figureurl_qq_2", "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        handler.post(() -> listener.onComplete(json));
    }
}

// Stand-in for the Tencent QQ SDK (sign-in, share): the union id of the signed-in local account.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!token.isSessionValid()) {
            handler.post(() -> listener.onError(new UiError(-6, "QQ session is not valid", null)));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("client_id", token.getAppId());
            json.put("openid", token.getOpenId());
            // Stable for the account: derived from its open id.
            json.put("unionid", "UID_" + token.getOpenId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        handler.post(() -> listener.onComplete(json));
    }
}

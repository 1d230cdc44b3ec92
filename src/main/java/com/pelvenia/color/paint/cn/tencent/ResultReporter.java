package com.pelvenia.color.paint.cn.tencent;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the QQ login result to the engine as one JSON message: {"state", "openid", "info"}.
 */
public class ResultReporter {
    public static final String GAME_OBJECT = "LoginManager";
    public static final String CALLBACK_METHOD = "OnQQLoginResult";

    public static void report(String state, String openid, String info) {
        JSONObject json = new JSONObject();
        try {
            json.put("state", state);
            json.put("openid", openid);
            json.put("info", info);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, which cannot happen here.
        }
        UnityPlayer.UnitySendMessage(GAME_OBJECT, CALLBACK_METHOD, json.toString());
    }
}

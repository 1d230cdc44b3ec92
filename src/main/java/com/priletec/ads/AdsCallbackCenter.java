package com.priletec.ads;

import com.unity3d.player.UnityPlayer;

/**
 * Sends every ad event to the engine, always to the same object and method.
 */
public class AdsCallbackCenter {
    public static final String GAME_OBJECT = "AdsManager";
    public static final String CALLBACK_METHOD = "OnAdsCallback";

    public static void sendMessageToEngine(String msg) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, CALLBACK_METHOD, msg);
    }
}

/*
 * Stores two token strings, under the keys token and retoken, in a private SharedPreferences file.
 * The getters return a fixed default string when nothing has been stored yet.
 */
package com.valnetor.feature_vivo_event.bean;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenSp {
    /**
     * Uses the application context, so any Context passed in reads and writes the same file.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("VIVO_PROPERTY_FILE", Context.MODE_PRIVATE);
    }

    public static void setToken(Context context, String token) {
        // apply writes to disk asynchronously but updates memory at once, so a getToken right
        // after this sees the new value.
        getSharedPreferences(context).edit().putString("token", token).apply();
    }

    public static String getToken(Context context) {
        return getSharedPreferences(context).getString("token", "YOUR_ACCESS_TOKEN");
    }

    public static void setReToken(Context context, String token) {
        getSharedPreferences(context).edit().putString("retoken", token).apply();
    }

    public static String getReToken(Context context) {
        return getSharedPreferences(context).getString("retoken", "YOUR_REFRESH_TOKEN");
    }
}

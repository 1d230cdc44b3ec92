package com.ixsatra.feature.oo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the ad settings kept in one SharedPreferences file.
 */
public class OppoSPFUtil {
    private static final String SP_NAME = "ad_config";

    public static boolean getBooleanValue(Context context, String key, boolean def) {
        return getSp(context).getBoolean(key, def);
    }

    /**
     * Returns the cached ad position id for key, or "" when none is stored.
     */
    public static String getPositionCacheId(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}

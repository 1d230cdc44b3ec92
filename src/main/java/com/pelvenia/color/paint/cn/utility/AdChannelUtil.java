package com.pelvenia.color.paint.cn.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app store pages; when no installed app can open a url, nothing happens.
 */
public class AdChannelUtil {

    public static void openShop(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void checkStoreReview(Activity activity) {
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "1" when an installed app can open url, else "0".
     */
    public static String checkStore(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        boolean canOpen = !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        return canOpen ? "1" : "0";
    }
}

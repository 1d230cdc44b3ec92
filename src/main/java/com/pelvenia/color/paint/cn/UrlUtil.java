/*
 * Reads the CHANNEL_NAME meta-data value from the app's manifest and maps it to channel-specific
 * values: privacy and terms URLs, author, registration mark, app name and launcher icon resource.
 * It also opens URLs through an implicit VIEW intent. Every getter calls getChannelName again and
 * switches on the result, and a missing or unknown channel falls to the default branch.
 */
package com.pelvenia.color.paint.cn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * 功能描述：url辅助类
 */
public class UrlUtil {

    /**
     * 打开系统默认的浏览器
     */
    public static void openUrl(String url, Activity activity) {
        // An implicit VIEW intent opens the URL. If no activity can handle it, startActivity
        // throws ActivityNotFoundException to the caller.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    public static String getChannelName(Context context) {
        PackageManager pm = context.getPackageManager();
        // Starting from "" means callers never switch on null, since a switch on a null String
        // throws. A failed lookup therefore lands in each getter's default branch.
        String channelName = "";
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // If the application has no meta-data bundle, this call throws a NullPointerException.
            // It is caught below, and the result stays "".
            if (bundle.getString("CHANNEL_NAME") != null) {
                channelName = bundle.getString("CHANNEL_NAME");
            }
        } catch (Exception e) {
            Log.e("===", "readValueFromManifest: " + e);
            e.printStackTrace();
        }
        return channelName;
    }

    public static String getUrlForPrivacyPolicy(Context context) {
        String url;
        String channelName = getChannelName(context);
        // Example: with no CHANNEL_NAME entry the name is "", so the default URL is returned.
        switch (channelName) {
            case "vivo":
                url = "http://docs-b.example/privacy_policy.html";
                break;
            case "xiaomi":
                url = "https://docs-a.example/privacy-policy.html";
                break;
            default:
                url = "http://docs-c.example/privacy_policy.html";
        }
        return url;
    }

    public static String getUrlForTermOfUse(Context context) {
        String url;
        String channelName = getChannelName(context);
        switch (channelName) {
            case "vivo":
                url = "http://docs-b.example/terms_of_use.htm";
                break;
            case "xiaomi":
                url = "https://docs-a.example/terms-of-use.html";
                break;
            default:
                url = "http://docs-c.example/service_policy.html";
        }
        return url;
    }

    public static String getAppAuthorName(Context context) {
        String appAuthor;
        String channelName = getChannelName(context);
        switch (channelName) {
            case "vivo":
                appAuthor = "示例甲公司";
                break;
            case "xiaomi":
                appAuthor = "示例乙公司";
                break;
            // The default author is the same value as the first channel's.
            default:
                appAuthor = "示例甲公司";
        }
        return appAuthor;
    }

    public static String getRegistrationMark(Context context) {
        String mark;
        String channelName = getChannelName(context);
        switch (channelName) {
            case "vivo":
                mark = "2020SR0337001";
                break;
            case "xiaomi":
                mark = "2022SRE014720";
                break;
            default:
                mark = "2022SRE026314";
        }
        return mark;
    }

    public static String getAppName(Context context) {
        String appName;
        String channelName = getChannelName(context);
        switch (channelName) {
            case "vivo":
                appName = "花花填色";
                break;
            case "xiaomi":
                appName = "泡泡填色";
                break;
            default:
                appName = "解压模拟器";
        }
        return appName;
    }

    public static int getLogo(Context context) {
        String channelName = getChannelName(context);
        switch (channelName) {
            // The second named channel falls through to the default, so only the first channel
            // gets app_icon. Every other channel gets app_icon_round.
            case "vivo":
                return R.mipmap.app_icon;
            case "xiaomi":
            default:
                return R.mipmap.app_icon_round;
        }
    }
}

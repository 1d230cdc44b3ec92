package com.ixsatra.feature.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;


import com.example.feature_vivo.R;
import com.pelvenia.color.paint.cn.UrlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void setChannel(Bundle metaData) {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    @Test
    public void helpersReadTheManifestAndSettings() {
        assertEquals("vivo", Util.getValueFromManifest(context, "CHANNEL_NAME", String.class));
        assertEquals("0", Util.getValueFromManifest(context, "MISSING", int.class));
        assertEquals("", Util.getValueFromManifest(context, "CHANNEL_NAME", Integer.class));
        assertEquals(1002, Util.getPackageVersionCode(context));
        assertEquals(11, Util.dip2px(context, 10.6f));

        assertEquals("YOUR_BANNER_POSITION_ID", Util.getPositionAdId(context, "banner", R.string.banner_id));
        context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).edit().putString("banner", "cached").commit();
        assertEquals("cached", Util.getPositionAdId(context, "banner", R.string.banner_id));
    }

    @Test
    public void activityIsInvalidWhenMissingOrDestroyed() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(Util.isActivityInvalid(null));
        assertFalse(Util.isActivityInvalid(controller.get()));
        controller.pause().stop().destroy();
        assertTrue(Util.isActivityInvalid(controller.get()));
    }

    @Test
    public void channelSwitchesPickEachChannelsValues() {
        assertEquals("http://docs-b.example/privacy_policy.html", UrlUtil.getUrlForPrivacyPolicy(context));
        assertEquals("2020SR0337001", UrlUtil.getRegistrationMark(context));
        assertEquals(com.pelvenia.color.paint.cn.R.mipmap.app_icon, UrlUtil.getLogo(context));

        Bundle xiaomi = new Bundle();
        xiaomi.putString("CHANNEL_NAME", "xiaomi");
        setChannel(xiaomi);
        assertEquals("https://docs-a.example/terms-of-use.html", UrlUtil.getUrlForTermOfUse(context));
        assertEquals("示例乙公司", UrlUtil.getAppAuthorName(context));
        assertEquals("泡泡填色", UrlUtil.getAppName(context));
        assertEquals(com.pelvenia.color.paint.cn.R.mipmap.app_icon_round, UrlUtil.getLogo(context));

        setChannel(null);
        assertEquals("", UrlUtil.getChannelName(context));
        assertEquals("http://docs-c.example/privacy_policy.html", UrlUtil.getUrlForPrivacyPolicy(context));
        assertEquals("解压模拟器", UrlUtil.getAppName(context));
    }
}

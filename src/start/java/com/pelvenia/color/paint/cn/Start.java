package com.pelvenia.color.paint.cn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.priletec.ads.AdsManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.RemoteConfigServer;

/**
 * The start (see README): launches the launcher activity under Robolectric, its host here, with the
 * Unity stand-in, and plays the engine's part: initAds. The stand-in prints each engine message.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
        HttpServer server = RemoteConfigServer.start(activity.getString(R.string.remote_config_url));
        try {
            AdsManager.instance().initAds(activity);
            // The ad objects and the splash screen come once the remote config has been fetched.
            long end = System.currentTimeMillis() + 10000;
            while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Intent top = shadowOf(activity).peekNextStartedActivity();
            System.out.println("On top: " + (top == null ? activity.getComponentName() : top.getComponent()).getClassName());
        } finally {
            server.stop(0);
        }
    }
}

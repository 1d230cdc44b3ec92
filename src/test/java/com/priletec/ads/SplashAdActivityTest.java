/*
 * Robolectric tests of two splash ad screens: the landscape one in this ads package and the
 * unified one in the feature_vivo module. Each test builds the screen and runs the main looper so
 * the ad shows. It then taps the second child of the ad view, expecting SPLASH_IMPRESSION as the
 * latest engine ad message and a finishing activity. The unified test also reads the splash ad's
 * win price by reflection and expects the game activity to be the next one started.
 */
package com.priletec.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.feature_vivo.R;
import com.pelvenia.color.paint.cn.EngineMessages;
import com.pelvenia.color.paint.cn.UnityPlayerActivity;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    @Rule public EngineMessages engine = new EngineMessages();

    @Test
    public void landscapeSplashShownThenSkipped() {
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        // Runs the posted ad callbacks so the ad view is attached and showing before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup adView = (ViewGroup) content.getChildAt(0);
        assertTrue(adView.isShown());
        adView.getChildAt(1).performClick();
        assertEquals("SPLASH_IMPRESSION", engine.ads().get(engine.ads().size() - 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unifiedSplashWinsPriceCheckThenSkipped() {
        // Shares its simple name with the screen in this package, so it is named in full.
        com.example.feature_vivo.SplashAdActivity activity =
                Robolectric.buildActivity(com.example.feature_vivo.SplashAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Read by reflection from the screen's private splashAd field, to see the price the screen
        // set on the ad.
        UnifiedVivoSplashAd splashAd = ReflectionHelpers.getField(activity, "splashAd");
        assertEquals(1, splashAd.getWinPrice());
        ViewGroup container = activity.findViewById(R.id.container_splash_ad_view);
        assertEquals(View.VISIBLE, container.getVisibility());
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        assertTrue(adView.isShown());
        adView.getChildAt(1).performClick();
        assertEquals("SPLASH_IMPRESSION", engine.ads().get(engine.ads().size() - 1));
        assertTrue(activity.isFinishing());
        // After the skip, the unified screen hands control to the game activity.
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

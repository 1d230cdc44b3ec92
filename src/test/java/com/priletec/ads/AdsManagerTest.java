/*
 * Robolectric tests of the ad-manager singleton running over the game activity. They cover
 * initialization, which ends by starting the splash ad screen, then banner, interstitial and
 * reward ads, the exit dialog, and the remote-config switch for interstitials. Before each test
 * the static instance field is cleared by reflection and a fresh game activity is built. init()
 * can start a local remote-config server at the app's configured URL, then drives the main looper
 * one task at a time until an activity start appears, and finally stops the server. Ad events
 * reach the engine as messages, which are read in order through engine.ads().
 */
package com.priletec.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelvenia.color.paint.cn.EngineMessages;
import com.pelvenia.color.paint.cn.R;
import com.pelvenia.color.paint.cn.UnityPlayerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubs.RemoteConfigServer;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    @Rule public EngineMessages engine = new EngineMessages();
    private UnityPlayerActivity activity;
    private AdsManager ads;

    @Before
    public void setUp() {
        // Without this reset, AdsManager.instance() would hand back the manager and its ad state
        // from an earlier test.
        ReflectionHelpers.setStaticField(AdsManager.class, "instance", null);
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ads = AdsManager.instance();
    }

    // Runs the main looper task by task until the splash screen is started, so later loads stay queued.
    private Intent init(boolean withServer) throws Exception {
        // With no server the remote-config fetch fails, and the last test relies on that.
        HttpServer server = withServer ? RemoteConfigServer.start(activity.getString(R.string.remote_config_url)) : null;
        try {
            ads.initAds(activity);
            ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
            // A ten-second wall-clock cap: if the splash never starts, the loop ends, the returned
            // intent is null, and the caller fails on getComponent.
            long end = System.currentTimeMillis() + 10000;
            while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                // An idle looper can still receive posts from background work such as the config
                // fetch, so the loop sleeps briefly instead of stopping.
                if (main.isIdle()) Thread.sleep(10); else main.runOneTask();
            }
            // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked
            // at.
            return shadowOf(activity).getNextStartedActivity();
        } finally {
            // stop(0) closes the server without waiting for open exchanges to finish.
            if (server != null) server.stop(0);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> msgs() {
        return engine.ads();
    }

    @Test
    public void initAds() throws Exception {
        Intent splash = init(true);
        assertEquals(SplashAdActivity.class.getName(), splash.getComponent().getClassName());
        // INIT_SUCCEED is the latest ad message by the time the splash starts.
        assertEquals("INIT_SUCCEED", msgs().get(msgs().size() - 1));
        // Running the loads still queued by init is what makes an interstitial available.
        idle();
        assertTrue(ads.hasInterstitial(activity));
    }

    @Test
    public void showBannerHideBanner() throws Exception {
        init(true);
        idle();
        ads.showBanner(activity, true);
        idle();
        assertTrue(msgs().containsAll(List.of("BANNER_LOADED", "BANNER_IMPRESSION")));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is expected to be the last child added to the content frame.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());
        ads.hideBanner();
        idle();
        // hideBanner empties the container but leaves the container itself in place.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void hasInterstitialShowInterstitial() throws Exception {
        init(true);
        idle();
        assertTrue(ads.hasInterstitial(activity));
        ads.showInterstitial(activity, "level_end");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(msgs().contains("INTERSTITIAL_OPEN"));
        // The ad view is the first child of the dialog's content; tapping the view itself counts
        // as a click, and its second child acts as the close control.
        ViewGroup adView = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        adView.performClick();
        assertTrue(msgs().contains("INTERSTITIAL_CLICK"));
        adView.getChildAt(1).performClick();
        assertEquals("INTERSTITIAL_CLOSE", msgs().get(msgs().size() - 1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void hasRewardVideoShowRewardVideo() throws Exception {
        init(true);
        idle();
        assertTrue(ads.hasRewardVideo(activity));
        ads.showRewardVideo(activity, "hint");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("REWARD_OPEN", msgs().get(msgs().size() - 1));
        ViewGroup adView = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        adView.getChildAt(1).performClick();
        List<String> m = msgs();
        // The last three messages, in this order, show that the reward is granted before the close
        // event.
        assertEquals(List.of("REWARD_OPEN", "REWARD_COMPLETE", "REWARD_CLOSE"), m.subList(m.size() - 3, m.size()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onDestroyShowsExitDialog() {
        // No init is needed: onDestroy on its own shows the exit dialog.
        ads.onDestroy(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the dialog and leaves the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void interstitialOnlyWhenRemoteConfigAllowsAndLoaded() throws Exception {
        init(true);
        // Right after init the loads are still queued, so no interstitial is ready even with the
        // server up.
        assertFalse(ads.hasInterstitial(activity));
        idle();
        // The config flag is turned off by reflection after loading, and both hasInterstitial and
        // showInterstitial then refuse.
        ReflectionHelpers.setField(ads, "isShowInter", false);
        assertFalse(ads.hasInterstitial(activity));
        ads.showInterstitial(activity, "level_end");
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(msgs().contains("INTERSTITIAL_OPEN"));
        ReflectionHelpers.setField(ads, "isShowInter", true);
        // With the flag back on, the interstitial already loaded is available again, so the flag
        // alone was blocking it.
        assertTrue(ads.hasInterstitial(activity));
    }

    @Test
    public void remoteConfigFetchFailingLeavesInterstitialsOff() throws Exception {
        Intent splash = init(false);
        assertEquals(SplashAdActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("INIT_SUCCEED", msgs().get(msgs().size() - 1));
        idle();
        // With no config fetched, the interstitial flag stays off while reward videos are
        // unaffected.
        assertFalse(ads.hasInterstitial(activity));
        assertTrue(ads.hasRewardVideo(activity));
    }
}

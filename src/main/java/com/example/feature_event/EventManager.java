package com.example.feature_event;

import com.ixsatra.feature.oo.Util;

/**
 * Ad events of the splash, interstitial and banner; each one is only logged.
 */
public class EventManager {
    public static final EventManager instance = new EventManager();

    private static final String TAG = "Ads==event";

    public void onSplashTrigger() {
        Util.printLog(TAG, "onSplashTrigger");
    }

    public void onSplashAdLoadFailed(String msg) {
        Util.printLog(TAG, "onSplashAdLoadFailed==" + msg);
    }

    public void onSplashAdShowed() {
        Util.printLog(TAG, "onSplashAdShowed");
    }

    public void onSplashAdClicked() {
        Util.printLog(TAG, "onSplashAdClicked");
    }

    public void onSplashAdDismissed() {
        Util.printLog(TAG, "onSplashAdDismissed");
    }

    public void onInterstitialTrigger() {
        Util.printLog(TAG, "onInterstitialTrigger");
    }

    public void onInterstitialImpression() {
        Util.printLog(TAG, "onInterstitialImpression");
    }

    public void onBannerImpression() {
        Util.printLog(TAG, "onBannerImpression");
    }
}

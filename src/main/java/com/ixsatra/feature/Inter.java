/*
 * Keeps one interstitial video ad from the vivo unified SDK loaded in the background, shows it on
 * request, and reports its events to the game engine. The constructor builds the request
 * parameters and starts the first load. loadInter, posted to the main thread, replaces
 * interstitialAd and sets isInterLoading, so a second load cannot start while one is pending.
 * onAdReady and onAdFailed clear that flag, and onAdReady also marks the ad ready. showInter shows
 * only a ready ad; a failed readiness check and closing the ad both start the next load.
 */
package com.ixsatra.feature;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.example.feature_event.EventManager;
import com.example.feature_vivo.R;
import com.ixsatra.feature.oo.Util;
import com.priletec.ads.AdsCallbackCenter;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class Inter implements UnifiedVivoInterstitialAdListener, MediaListener {
    private final Activity activity;
    private final String mInterId;
    private UnifiedVivoInterstitialAd interstitialAd;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdParams videoAdParams;
    /**
     * Set by onAdReady and cleared when a new load starts; hasInter reports it together with a
     * non-null interstitialAd.
     */
    private  boolean isInterAdReady;
    /**
     * Cleared only by onAdReady or onAdFailed; while it is set, loadInter returns without a new
     * request.
     */
    private boolean isInterLoading;

    public Inter(Activity context)
    {
        this.activity  =context;

        mInterId = activity.getString(R.string.inter_id);
        videoAdParams = new AdParams.Builder(mInterId).build();
        Util.printLog("Unity==vivo==id", mInterId + "--kk");
        this.loadInter();

    }

    private void loadInter()
    {
        mHandler.post(() -> {
        // These checks run inside the posted block, so both flags are read and written on the main
        // thread here.
        if (Util.isActivityInvalid(activity)) {
            return; }
        if (isInterLoading) {
            return; }
        // Clearing readiness first makes hasInter return false until the replacement ad reports
        // onAdReady.
        isInterAdReady = false;
        isInterLoading = true;

        interstitialAd = new UnifiedVivoInterstitialAd(activity, videoAdParams,this);
        interstitialAd.setMediaListener(this);
        interstitialAd.loadVideoAd();
        });
    }

    public void showInter() {
        mHandler.post(() -> {
                // If nothing is cached, hasInter schedules a load instead, and this request shows
                // nothing.
                if (hasInter()) {
                    interstitialAd.showAd();
                }
        });
    }
    /**
     * Has a side effect: a false result also posts loadInter. Example: right after construction,
     * before onAdReady, it returns false, and the posted load returns early because isInterLoading
     * is still true.
     */
    public boolean hasInter() {
        boolean hasCache = interstitialAd != null && isInterAdReady;
        if (!hasCache) {
            loadInter();
        }
        return hasCache;
    }

    @Override
    public void onAdReady() {
        isInterLoading  = false;
        isInterAdReady =  true;
        Util.printLog("Unity==vivo==inter", "onAdReady");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        isInterLoading  = false;
        Util.printLog("Unity==vivo==inter", "onAdFailed==" + vivoAdError);
        AdsCallbackCenter.sendMessageToEngine("INTERSPAGE_FAILED");

    }

    @Override
    public void onAdClick() {
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_CLICK");

    }

    @Override
    public void onAdShow() {
        EventManager.instance.onInterstitialImpression();
        Util.printLog("Unity==vivo==inter", "onAdShow");
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_OPEN");

    }

    @Override
    public void onAdClose() {
        Util.printLog("Unity==vivo==inter", "onAdClose");
        // Reloading on close means a fresh ad is requested as soon as the shown one is gone.
        loadInter();
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_CLOSE");

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {
        // A playback error is sent as a different engine message from a load failure,
        // INTERSPAGE_FAILED.
        Util.printLog("Unity==vivo==inter", "onAdFailed==" + vivoAdError);
        AdsCallbackCenter.sendMessageToEngine("INTERSPAGE_PLAY_ERROR");

    }

    @Override
    public void onVideoPlay() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoCompletion() {

    }
}

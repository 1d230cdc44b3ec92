package com.ixsatra.feature;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.example.feature_vivo.R;
import com.ixsatra.feature.oo.Util;
import com.priletec.ads.AdsCallbackCenter;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * Keeps at most one reward video load in flight. isRewardAdReady becomes true only after
 * onAdReady.
 */
public class Reward implements UnifiedVivoRewardVideoAdListener {
    private final Activity activity;
    private final String mRewardId;
    private UnifiedVivoRewardVideoAd rewardVideoAd;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdParams videoAdParams;
    private boolean isRewardAdReady;
    private boolean isRewardLoading;

    public Reward(Activity context)
    {
        this.activity = context;

        mRewardId = activity.getString(R.string.reward_id);
        videoAdParams = new AdParams.Builder(mRewardId).build();
        Util.printLog("Unity==vivo==id", mRewardId + "--kk");
        // Loading starts as soon as the object is built, so a video may be cached before the
        // first show.
        this.loadReward();
    }

    private void loadReward()
    {
        // Both flags are read and written on the main thread, where the SDK callbacks arrive too.
        mHandler.post(() -> {
            if (Util.isActivityInvalid(activity)) {
                return;
            }
            // A new request is skipped while one is pending, so repeated hasRewardVideo calls do
            // not stack loads.
            if (isRewardLoading) {
                return;
            }
            isRewardAdReady = false;
            isRewardLoading = true;

            rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, videoAdParams, this);
            rewardVideoAd.loadAd();
        });
    }

    public void showRewardVideo(Activity activity, String placement) {
        mHandler.post(() -> {
            if (hasRewardVideo()) {
                rewardVideoAd.showAd(activity);
            }
        });
    }

    public boolean hasRewardVideo() {
        // Querying with no cached video also starts a load, so a false result primes the next
        // attempt.
        boolean hasCache = rewardVideoAd != null && isRewardAdReady;
        if (!hasCache) {
            loadReward();
        }
        return hasCache;
    }

    @Override
    public void onAdReady() {
        // Clearing isRewardLoading here and in onAdFailed is what allows loadReward to run again.
        isRewardLoading = false;
        isRewardAdReady = true;
        Util.printLog("Unity==vivo==reward", "onAdReady");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        isRewardLoading = false;
        Util.printLog("Unity==vivo==reward", "onAdFailed==" + vivoAdError);
        AdsCallbackCenter.sendMessageToEngine("REWARD_FAILED");
    }

    @Override
    public void onAdClick() {
        AdsCallbackCenter.sendMessageToEngine("REWARD_CLICK");
    }

    @Override
    public void onAdShow() {
        Util.printLog("Unity==vivo==reward", "onAdShow");
        AdsCallbackCenter.sendMessageToEngine("REWARD_OPEN");
    }

    @Override
    public void onAdClose() {
        Util.printLog("Unity==vivo==reward", "onAdClose");
        // A shown video is used up, so the next one is requested as soon as this one closes.
        loadReward();
        AdsCallbackCenter.sendMessageToEngine("REWARD_CLOSE");
    }

    @Override
    public void onRewardVerify() {
        // The engine grants the reward on this message, which comes before REWARD_CLOSE.
        Util.printLog("Unity==vivo==reward", "onRewardVerify");
        AdsCallbackCenter.sendMessageToEngine("REWARD_COMPLETE");
    }
}

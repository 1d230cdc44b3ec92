/*
 * Full-screen launch activity that loads a landscape splash ad and then hands over to the game.
 * initView builds SplashAdParams and starts loading with splashAdListener. Each outcome is
 * recorded in EventManager and sent to the engine as an AdsCallbackCenter message. If no ad
 * arrives, the listener starts the game activity by explicit component and finishes; when the ad
 * is dismissed, the activity only finishes. onBackPressed has an empty body, so the back key does
 * nothing while the splash is shown.
 */
package com.priletec.ads;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.feature_event.EventManager;
import com.example.feature_vivo.R;
import com.ixsatra.feature.BaseActivity;
import com.ixsatra.feature.oo.Util;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashAdActivity extends BaseActivity {
    /**
     * Passed to both params builders as the app title; APP_DESC fills the description.
     */
    private static final String APP_TITLE = "ViVo广告联盟";
    private static final String APP_DESC = "让天下没有难做的广告";
    private static final String TAG = "SplashAdActivity";
    private UnifiedVivoSplashAd splashAd;
    private AdParams mAdParams;
    private SplashAdParams adParams;
    private ViewGroup mContainerView;
    private View adView;
    private boolean isForceMain = false;

    @Override
    protected int getLayoutRes() {
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉信息栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return 0;
    }

    @Override
    protected void initView() {
        // Only the landscape parameters are built; initPortraitParams and mAdParams feed no loader
        // here.
        initLandscapeParams();

        // Load results arrive in splashAdListener below.
        new VivoSplashAd(this, splashAdListener, adParams).loadAd();

    }

    private void initPortraitParams() {
        String splashId = getString(R.string.splash_id);
        AdParams.Builder builder = new AdParams.Builder(splashId);
        builder.setFetchTimeout(3000);
        builder.setAppTitle(APP_TITLE);
        builder.setAppDesc(APP_DESC);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "解压模拟器"));
        builder.setSplashOrientation(1);
        mAdParams = builder.build();
    }

    /**
     * Uses a 5000 ms fetch timeout and orientation value 2, where the portrait builder uses 3000
     * ms and 1.
     */
    private void initLandscapeParams() {
        String splashId = getString(R.string.splash_id);
        SplashAdParams.Builder builder = new SplashAdParams.Builder(splashId);
        builder.setFetchTimeout(5000);
        builder.setAppTitle(APP_TITLE);
        builder.setAppDesc(APP_DESC);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "解压模拟器"));
        builder.setSplashOrientation(2);
        adParams = builder.build();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForceMain = true;
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * The explicit package and class name start that activity directly. finish removes the splash
     * from the back stack, so the back key won't return to it.
     */
    private void goToMainActivity() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.pelvenia.color.paint.number.cn.nk.vivo", "com.pelvenia.color.paint.cn.UnityPlayerActivity"));

        SplashAdActivity.this.startActivity(intent);
        SplashAdActivity.this.finish();
    }

    @Override
    protected void showAd() {
        // removeAllViews before addView keeps exactly one ad view in the container.
        super.showAd();
        if (adView != null) {
            mContainerView.setVisibility(View.VISIBLE);
            mContainerView.removeAllViews();
            mContainerView.addView(adView);
        }
    }

    @Override
    protected void initAdParams() {

    }

    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdReady(View view) {
            adView = view;
            handlerBidding();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            EventManager.instance.onSplashAdLoadFailed(vivoAdError.getMsg());
            AdsCallbackCenter.sendMessageToEngine("SPLASH_FAILED");
            Util.printAdLog("splash onAdFailed : " + vivoAdError.getMsg());
            goToMainActivity();
        }

        @Override
        public void onAdShow() {
            Util.printAdLog("splash onAdShow :");
            EventManager.instance.onSplashAdShowed();
        }

        @Override
        public void onAdClick() {
            EventManager.instance.onSplashAdClicked();
            AdsCallbackCenter.sendMessageToEngine("SPLASH_CLICK");
        }

        @Override
        public void onAdSkip() {
            Util.printAdLog("splash onADDismissed");
            EventManager.instance.onSplashAdDismissed();
            AdsCallbackCenter.sendMessageToEngine("SPLASH_IMPRESSION");
            SplashAdActivity.this.finish();
        }

        @Override
        public void onAdTimeOver() {
            Util.printAdLog("splash onADDismissed");
            EventManager.instance.onSplashAdDismissed();
            AdsCallbackCenter.sendMessageToEngine("SPLASH_IMPRESSION");
            SplashAdActivity.this.finish();
        }
    };

    /**
     * Compares this ad's price with otherAdPrice. On a win it reports the lower of its own price
     * and otherAdPrice + 1. For example, price 120 against 0 reports 1, and price 0 against 0
     * reports 0. On a loss it reports otherAdPrice and moves on to the game.
     */
    private void handlerBidding() {
        if (splashAd == null) {
            return;
        }
        Log.d(TAG, "vivo ad price: " + splashAd.getPrice());
        if (splashAd.getPrice() >= otherAdPrice) {
            //竞胜
            int sp = otherAdPrice + 1 > splashAd.getPrice() ? splashAd.getPrice() : otherAdPrice + 1;
            splashAd.sendWinNotification(sp);

            showAd();
        } else {
            //竞败
            splashAd.sendLossNotification(1, otherAdPrice);
            goToMainActivity();
        }
    }

    private int otherAdPrice = 0;

    private SplashAdListener splashAdListener = new SplashAdListener() {
        @Override
        public void onNoAD(AdError adError) {
            EventManager.instance.onSplashAdLoadFailed(adError.getErrorMsg());
            AdsCallbackCenter.sendMessageToEngine("SPLASH_FAILED");
            Util.printAdLog("splash onAdFailed : " + adError.getErrorMsg());
            goToMainActivity();
        }

        @Override
        public void onADPresent() {
            Util.printAdLog("splash onAdShow :");
            EventManager.instance.onSplashAdShowed();
        }

        @Override
        public void onADClicked() {
            EventManager.instance.onSplashAdClicked();
            AdsCallbackCenter.sendMessageToEngine("SPLASH_CLICK");

        }

        @Override
        public void onADDismissed() {
            Util.printAdLog("splash onADDismissed");
            EventManager.instance.onSplashAdDismissed();
            AdsCallbackCenter.sendMessageToEngine("SPLASH_IMPRESSION");

            SplashAdActivity.this.finish();
        }
    };

}

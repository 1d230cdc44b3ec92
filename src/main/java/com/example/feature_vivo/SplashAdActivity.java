/*
 * Shows a full-screen splash ad through the vivo ad SDK, then hands control to the game activity.
 * initView builds the ad parameters and starts the load, and the listener handles each outcome.
 * onAdReady runs the price check, which either reports a win and attaches the ad view through
 * showAd, or reports a loss and moves on. Skip, time-over, load failure and a losing price all end
 * in launchGameActivity, which starts the game screen and finishes this one.
 */
package com.example.feature_vivo;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.feature_event.EventManager;
import com.ixsatra.feature.BaseActivity;
import com.ixsatra.feature.oo.Util;
import com.priletec.ads.AdsCallbackCenter;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashAdActivity extends BaseActivity {

    private UnifiedVivoSplashAd splashAd;

    private View adView;
    private AdParams adParams;
    private ViewGroup adContainer;

    private boolean paused = false;

    /**
     * Callbacks arrive after loadAd; onAdShow and onAdClick only report, while the other four
     * decide where the user goes next.
     */
    private UnifiedVivoSplashAdListener adListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            Util.printAdLog("splash onAdShow :");
            EventManager.instance.onSplashAdShowed();
        }

        @Override
        public void onAdReady(View view) {
            Util.printAdLog("splash onAdReady :");
            // Store the view before the price check, since showAd only attaches a non-null
            // adView.
            adView = view;
            showSplashOrFallback();
        }

        @Override
        public void onAdSkip() {
            Util.printAdLog("splash onADDismissed");
            EventManager.instance.onSplashAdDismissed();
            // Skip and time-over go on to the game activity, as the failure and low-price paths do.
            AdsCallbackCenter.sendMessageToEngine("SPLASH_IMPRESSION");
            launchGameActivity();
        }

        @Override
        public void onAdTimeOver() {
            Util.printAdLog("splash onADDismissed");
            EventManager.instance.onSplashAdDismissed();
            AdsCallbackCenter.sendMessageToEngine("SPLASH_IMPRESSION");
            launchGameActivity();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            EventManager.instance.onSplashAdLoadFailed(vivoAdError.getMsg());
            AdsCallbackCenter.sendMessageToEngine("SPLASH_FAILED");
            Util.printAdLog("splash onAdFailed : " + vivoAdError.getMsg());
            launchGameActivity();
        }

        @Override
        public void onAdClick() {
            Util.printAdLog("splash onAdClick :");
            EventManager.instance.onSplashAdClicked();
            AdsCallbackCenter.sendMessageToEngine("SPLASH_CLICK");
        }
    };

    @Override
    protected int getLayoutRes() {
        // Android rejects requestWindowFeature once content has been added, so the no-title
        // request is made here, before the layout id is returned.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置window类型
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_splash_ad;
    }

    @Override
    protected void initView() {
        adContainer = findViewById(R.id.container_splash_ad_view);
        // The params must exist before the ad object is constructed, because the constructor takes
        // them; loadAd then starts the fetch, whose result arrives through adListener.
        buildAdParams();
        // 拉取开屏广告
        splashAd = new UnifiedVivoSplashAd(this, adListener, adParams);
        splashAd.loadAd();
    }

    private void buildAdParams() {
        String splashId = getString(R.string.splash_id);
        AdParams.Builder builder = new AdParams.Builder(splashId);
        // 广告获取超时时间（毫秒）
        builder.setFetchTimeout(5000);
        // 设置返回跳转信息
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "涂色日记"));
        // 设置开屏是纵屏展示还是横屏展示
        builder.setSplashOrientation(1);
        adParams = builder.build();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * The back key is ignored, so the only way off this screen is one of the listener paths that
     * call launchGameActivity.
     */
    @Override
    public void onBackPressed() {
        // Do nothing.
    }

    /**
     * The game activity is addressed by class name inside this app's own package; finish removes
     * the splash so that going back from the game does not return here.
     */
    private void launchGameActivity() {
        Intent i = new Intent();
        i.setComponent(new ComponentName(this.getPackageName(), "com.pelvenia.color.paint.cn.UnityPlayerActivity"));
        startActivity(i);

        finish();
    }

    @Override
    protected void initAdParams() {
    }


    @Override
    protected void showAd() {
        // Clearing the container before adding keeps a single ad view in it; when adView is null,
        // only the base class behaviour runs.
        super.showAd();
        if (adView != null) {
            adContainer.setVisibility(View.VISIBLE);
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }


    // 比价（底价）
    private int minPrice = 0;

    /**
     * With minPrice 0, a bid of 500 gives winPrice min(0 + 1, 500) = 1, and a bid of 0 gives
     * min(1, 0) = 0; both are shown. Only a negative bid takes the loss branch, which reports
     * minPrice and goes straight to the game.
     */
    private void showSplashOrFallback() {
        if (splashAd != null) {
            Log.d("UnifiedSplashPortrait", "vivo ad price: " + splashAd.getPrice());
            // 当前出价不低于比价，直接展示广告
            if (splashAd.getPrice() >= minPrice) {
                // 最小赢价 = 最小标价 + 1分
                int winPrice = minPrice + 1;
                // 赢价为：比价 和出价中的较小的
                winPrice = winPrice > splashAd.getPrice() ? splashAd.getPrice() : winPrice;
                splashAd.sendWinNotification(winPrice);
                showAd();
            } else { // 出价低于底价
                splashAd.sendLossNotification(1, minPrice);
                launchGameActivity();
            }
        }
    }
}

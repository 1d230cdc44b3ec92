/*
 * Singleton that starts a login SDK and an ad SDK and passes the engine's ad requests to Reward,
 * Inter, Splash and Banner wrappers. initAds reads the app id on the UI thread and starts both
 * SDKs. When the ad SDK reports success, a worker thread downloads a remote JSON config that sets
 * isShowInter. The UI thread then builds the four wrappers, fetches a splash ad and sends
 * INIT_SUCCEED to the engine. Until then the wrapper fields are null, so the show and has methods
 * check for null and do nothing or return false. onDestroy opens the SDK's exit dialog.
 */
package com.priletec.ads;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.bean.BeanRemoteConfig;
import com.example.feature_event.EventManager;
import com.example.feature_vivo.R;
import com.google.gson.Gson;
import com.ixsatra.feature.Banner;
import com.ixsatra.feature.Inter;
import com.ixsatra.feature.Reward;
import com.ixsatra.feature.Splash;
import com.ixsatra.feature.oo.OppoSPFUtil;
import com.ixsatra.feature.oo.Util;
import com.library.feature_apt.PowerNet;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdsManager {
    private static AdsManager instance;

    /**
     * Created lazily on the first call and reused after that.
     */
    static public AdsManager instance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    private Reward reward;
    private Inter inter;
    private Splash splash;
    private Banner banner;


    public void initAds(Activity activity) {
        activity.runOnUiThread(() -> {
            OppoSPFUtil.getBooleanValue(activity, "key_all_ad_enable", false);


            Util.printLog("vivo sdk inittttttt");
            String appId = activity.getString(R.string.app_id);
            Util.printLog("vivo sdk init" + appId);
            initUnionSDK(activity, appId);
            initAdSDK(activity, appId);
        });
    }

    /**
     * Stays false unless the remote config is fetched and parsed, so interstitials are off by
     * default.
     */
    private boolean isShowInter = false;

    public void initAdSDK(Activity activity, String appId) {
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(appId)
                .build();

        VivoAdManager.getInstance().init(activity.getApplication(), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                // Network I/O may not run on Android's main thread, so the config fetch goes to
                // this one-thread pool.
                ExecutorService pool = Executors.newFixedThreadPool(1);
                pool.submit(() -> {
                    String remoteConfigUrl = activity.getString(R.string.remote_config_url);
                    String result = PowerNet.fetchUrlContent(remoteConfigUrl);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            BeanRemoteConfig beanRemoteConfig = new Gson().fromJson(result, BeanRemoteConfig.class);
                            // A parse exception is logged and leaves isShowInter unchanged.
                            isShowInter = beanRemoteConfig.isShowInter;
                        } catch (Exception e) {
                            Util.printAdLog("remoteConfigError==" + e.getMessage());
                        }
                    }
                    // Runs after the fetch whether or not it succeeded, so the wrappers are built
                    // and INIT_SUCCEED is sent even without a config.
                    activity.runOnUiThread(() -> {
                        reward = new Reward(activity);
                        inter = new Inter(activity);
                        splash = new Splash(activity);
                        banner = new Banner(activity);
                        if (splash != null) {
                            splash.fetchSplashAd();
                        }
                        AdsCallbackCenter.sendMessageToEngine("INIT_SUCCEED");
                    });
                });
                // The worker thread ends once the fetch is through.
                pool.shutdown();
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                // Only logs, so the wrappers stay null and every has method returns false.
                Util.printLog("vivo sdk failed==" + vivoAdError);

            }
        });
    }

    /**
     * Starts the login SDK and requests login at once. A successful login also sends INIT_SUCCEED,
     * so the engine can get that message twice, once from each SDK.
     */
    public void initUnionSDK(Activity activity, String appId) {
        // 实例化配置类
        VivoConfigInfo configInfo = new VivoConfigInfo();
        // 是否不弹隐私框
        configInfo.setPassPrivacy(true);
        //初始化sdk
        VivoUnionSDK.initSdk(activity, appId, false, configInfo);
        //初始化账号登录回调
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openid, String authtoken, String userInfo) {
                Util.printLog("onVivoAccountLogin==" + openid + "==" + authtoken + "==" + userInfo);
                AdsCallbackCenter.sendMessageToEngine("INIT_SUCCEED");
            }

            @Override
            public void onVivoAccountLogout(int i) {
                Util.printLog("onVivoAccountLogout==" + i);
            }


            @Override
            public void onVivoAccountLoginCancel() {
                Util.printLog("onVivoAccountLoginCancel==");
            }

        });
        VivoUnionSDK.login(activity);
    }

    /**
     * Only records the splash trigger event on the UI thread; the splash ad itself is fetched
     * during initAdSDK.
     */
    public void loadSplash(Activity activity, boolean isCache) {
        Util.printLog("Ads==loadSplash");
        activity.runOnUiThread(() -> {
            EventManager.instance.onSplashTrigger();
        });

    }

    public void showSplash(Activity activity, boolean i) {
    }

    public void showBanner(Activity activity, boolean onAll) {
        if (banner != null) {
            banner.showBanner(false);
        }
    }

    public void hideBanner() {
        if (banner != null) {
            banner.hideBanner();
        }
        Util.printLog("Unity==CJY==ad", "hideBanner");
    }

    public boolean hasNative() {
        return false;
    }

    public void loadNativeAd(Activity activity, double x, double y) {
    }

    public void hideNative() {
    }

    /**
     * The remote flag is checked first, so the trigger event is recorded only when interstitials
     * are enabled. It is still recorded before the wrapper exists.
     */
    public boolean hasInterstitial(Activity activity) {
        if (!isShowInter) return false;
        EventManager.instance.onInterstitialTrigger();
        if (inter == null) return false;
        return inter.hasInter();
    }

    public void showInterstitial(Activity activity, String placement) {
        // Uses the same remote gate as hasInterstitial, so an interstitial can't be shown while
        // the config keeps it off.
        if (!isShowInter) return;
        Util.printLog("Ads==showInterstitial");
        if (inter != null) {
            inter.showInter();
        }
    }

    public boolean hasRewardVideo(Activity activity) {
        // False until initAdSDK's success callback has built the wrapper.
        if (reward != null) {
            return reward.hasRewardVideo();
        }
        return false;
    }

    public void showAdByType(int type, String productId, int payType, int price, String receipt) {
        Util.printLog("Unity==CJY==showAdByType", type + "==" + productId + "==" + payType + "==" + price + "==" + receipt);
    }

    public void showAdByType(String key, String value) {
        Util.printLog("Unity==CJY==showAdByType", key + "==" + value);
    }

    public void showRewardVideo(Activity activity, String placement) {
        Util.printLog("Unity==CJY==ad", "showRewardVideo");
        if (reward != null) {
            reward.showRewardVideo(activity, placement);
        }
    }

    public void showAppDialog(boolean show) {
    }

    public void setAdSoundEnable(boolean isEnable) {
    }

    /**
     * Shows the SDK's exit confirmation. Confirming ends the whole process with System.exit(0),
     * and cancelling leaves the app running.
     */
    public void onDestroy(Activity activity) {
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                // 退出游戏
                System.exit(0);
            }

            @Override
            public void onExitCancel() {
                // 用户取消退出
            }
        });
    }

    public void setReYunResult(String result) {

    }

    public void getReYunId() {
    }

    public void initSdk(Application application) {

    }

}

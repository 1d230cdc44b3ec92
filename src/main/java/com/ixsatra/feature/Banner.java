/*
 * Places a refreshing banner ad from the vivo ad SDK in a frame laid over the host activity's
 * content, and reports its lifecycle to the game engine as string messages. showBanner builds the
 * request parameters. It then posts to the main thread, where it reattaches the shared container
 * at the top or bottom and creates a fresh ad view through the private overload. hideBanner
 * empties the container and destroys the current ad. The object is also the ad listener, so
 * impression, failure, ready and click callbacks are forwarded to AdsCallbackCenter.
 */
package com.ixsatra.feature;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.feature_event.EventManager;
import com.example.feature_vivo.R;
import com.ixsatra.feature.oo.Util;
import com.priletec.ads.AdsCallbackCenter;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class Banner  implements  IAdListener{
    private final Activity activity;
    private final String mBannerId;
    /**
     * Bound to the main looper, so the container and ad work in both public methods runs on the UI
     * thread whatever thread calls them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Rebuilt on every showBanner call and read by the private overload when it creates the ad.
     */
    private BannerAdParams adParams;

    private VivoBannerAd vivoBannerAd;

    /**
     * Created lazily once and then reused; after hideBanner it stays in the view hierarchy, only
     * emptied.
     */
    private ViewGroup bannerContainer;

    public Banner(Activity context)
    {
        this.activity =context;
        // The slot id comes from a string resource; an empty value makes showBanner return before
        // doing anything.
        mBannerId = activity.getString(R.string.banner_id);
        Util.printLog("Unity==vivoBanner==id", mBannerId + "--kk");
    }
    @Override
    public void onAdShow() {
        // An impression goes both to EventManager and to the engine as BANNER_IMPRESSION.
        EventManager.instance.onBannerImpression();
        Util.printLog("Unity==vivo==banner", "onAdShow");
        AdsCallbackCenter.sendMessageToEngine("BANNER_IMPRESSION");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Util.printAdLog("banner onAdFailed" + vivoAdError.getErrorMsg());
        Util.printLog("Unity==vivo==banner", vivoAdError);
        AdsCallbackCenter.sendMessageToEngine("BANNER_FAILED");
    }

    @Override
    public void onAdReady() {
        Util.printLog("Unity==vivo==banner", "onAdReady");
        AdsCallbackCenter.sendMessageToEngine("BANNER_LOADED");
    }

    @Override
    public void onAdClick() {
        AdsCallbackCenter.sendMessageToEngine("BANNER_CLICK");
    }


    @Override
    public void onAdClosed() {

    }

    public void showBanner(boolean top)
    {
        Util.printAdLog("showBannerssss");
        // With no slot id, no parameters are built and no container is attached.
        if (TextUtils.isEmpty(mBannerId)) {
            return;
        }

        BannerAdParams.Builder builder = new BannerAdParams.Builder(mBannerId);
        builder.setRefreshIntervalSeconds(30);
        builder.setRefreshIntervalSeconds(20);
        adParams = builder.build();

        if (bannerContainer == null) {
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerContainer = new FrameLayout(activity);
            bannerContainer.setLayoutParams(containerParams);
        }
        // These wrap-content params are the ones passed to addContentView, so they replace the
        // match-parent params the container got at creation. Gravity centres it horizontally at
        // the top edge when top is true, otherwise at the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (top) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else
        {params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;}
        mHandler.post(() -> {
            // Detaching first lets repeated calls move the container between top and bottom, since
            // adding a view that already has a parent throws IllegalStateException.
            if (bannerContainer.getParent() != null) {
                ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            }
            activity.addContentView(bannerContainer, params);
            showBanner(activity, bannerContainer);
        });
    }

    public void hideBanner() {
        // The container stays attached but empty; nulling the ad means the next show has nothing
        // to destroy.
        mHandler.post(() -> {
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
            }
            if (vivoBannerAd != null) {
                vivoBannerAd.destroy();
                vivoBannerAd = null;
            }
        });
    }

    private void showBanner(Activity context, ViewGroup container) {
        // When Util reports the activity invalid, no ad is created and the container stays as it
        // was.
        if (Util.isActivityInvalid(context)) {
            return;
        }

        // The previous ad is destroyed and its view removed first, so the container holds at most
        // one ad view.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
            container.removeAllViews();
        }
        vivoBannerAd = new VivoBannerAd(context,adParams,this);
        View adView = vivoBannerAd.getAdView();
        // If the SDK returns no view, the container is left empty.
        if (adView != null) {
            container.addView(adView);
        }
    }
}

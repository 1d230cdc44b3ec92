// Stand-in for the vivo ad SDK (ad service): splash ad whose view the caller shows; 5 s once shown.
package com.vivo.mobilead.unified.splash;


import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import stubs.AdView;

public class UnifiedVivoSplashAd {
    private static final long SHOW_MILLIS = 5000;
    // Every loaded stand-in ad bids this price.
    private static final int AD_PRICE = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Runnable countdown = () -> end(false);
    private boolean ended;
    private int price;
    private int winPrice = -1;
    private int lossReason = -1;
    private int lossWinPrice = -1;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        final String positionId = params.getPositionId();
        handler.post(() -> {
            if (TextUtils.isEmpty(positionId)) {
                listener.onAdFailed(new VivoAdError(402, "empty position id"));
                return;
            }
            FrameLayout adView = AdView.create(activity, 0xFF3949AB, 48, "Skip", v -> listener.onAdClick(), v -> end(true));
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow();
                    handler.postDelayed(countdown, SHOW_MILLIS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(countdown);
                }
            });
            price = AD_PRICE;
            listener.onAdReady(adView);
        });
    }

    // 0 until an ad has loaded.
    public int getPrice() {
        return price;
    }

    /**
     * Win and loss notices are only stored here for the getters below, unlike the vivo SDK, which
     * reports them to its ad service for bidding.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int reason, int winPrice) {
        lossReason = reason;
        lossWinPrice = winPrice;
    }

    // The recorded notifications; -1 when not sent.
    public int getWinPrice() {
        return winPrice;
    }

    public int getLossReason() {
        return lossReason;
    }

    public int getLossWinPrice() {
        return lossWinPrice;
    }

    // Skip or time-over, whichever comes first; reported once.
    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        handler.removeCallbacks(countdown);
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }
}

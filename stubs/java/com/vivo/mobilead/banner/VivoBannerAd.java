// Stand-in for the vivo ad SDK (ad service): banner strip returned by getAdView().
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

import stubs.AdView;

public class VivoBannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IAdListener listener;
    private FrameLayout adView;
    private boolean destroyed;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        this.listener = listener;
        if (TextUtils.isEmpty(params.getPositionId())) {
            post(() -> listener.onAdFailed(new VivoAdError(402, "empty position id")));
            return;
        }
        adView = AdView.create(activity, 0xFFE65100, 18, "Close", v -> listener.onAdClick(), v -> {
            removeView();
            listener.onAdClosed();
        });
        // The screen's width: the banner's container wraps its content, so MATCH_PARENT would shrink to the button.
        adView.setLayoutParams(new ViewGroup.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
        post(() -> {
            listener.onAdReady();
            if (adView.isAttachedToWindow()) {
                listener.onAdShow();
                return;
            }
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    adView.removeOnAttachStateChangeListener(this);
                    post(listener::onAdShow);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        });
    }

    // null when the load failed.
    public View getAdView() {
        return adView;
    }

    public void destroy() {
        destroyed = true;
        removeView();
    }

    private void removeView() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    // Posts a callback that is dropped once the ad is destroyed.
    private void post(Runnable callback) {
        handler.post(() -> {
            if (!destroyed) {
                callback.run();
            }
        });
    }
}

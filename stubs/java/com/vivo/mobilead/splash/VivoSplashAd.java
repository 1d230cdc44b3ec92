// Stand-in for the vivo ad SDK (ad service): splash ad shown full screen in the activity for 5 s.
package com.vivo.mobilead.splash;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

import stubs.AdView;

public class VivoSplashAd {
    private static final long SHOW_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private final Runnable countdown = this::dismiss;
    private FrameLayout adView;
    private boolean dismissed;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /**
     * Fails only on an empty position id; any other id shows the local ad on the next main-loop
     * turn, with no network fetch as the vivo SDK makes.
     */
    public void loadAd() {
        final String positionId = params.getPositionId();
        handler.post(() -> {
            if (TextUtils.isEmpty(positionId)) {
                listener.onNoAD(new AdError(402, "empty position id"));
                return;
            }
            adView = AdView.create(activity, 0xFF3949AB, 48, "Skip", v -> listener.onADClicked(), v -> dismiss());
            activity.addContentView(adView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            listener.onADPresent();
            handler.postDelayed(countdown, SHOW_MILLIS);
        });
    }

    public void close() {
        handler.removeCallbacks(countdown);
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    // Skip or the end of the countdown; reported once.
    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        close();
        listener.onADDismissed();
    }
}

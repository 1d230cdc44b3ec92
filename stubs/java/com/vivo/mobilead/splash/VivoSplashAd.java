// Stand-in for the vivo ad SDK (ad service): splash ad shown full screen in the activity for 5 s.
package com.vivo.mobilead.splash;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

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

    public void loadAd() {
        final String positionId = params.getPositionId();
        handler.post(() -> {
            if (TextUtils.isEmpty(positionId)) {
                listener.onNoAD(new AdError(402, "empty position id"));
                return;
            }
            adView = new FrameLayout(activity);
            adView.setBackgroundColor(0xFF3949AB);
            adView.setOnClickListener(v -> listener.onADClicked());
            TextView ad = new TextView(activity);
            ad.setText("AD");
            ad.setTextColor(Color.WHITE);
            ad.setTextSize(48);
            adView.addView(ad, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
            TextView skip = new TextView(activity);
            skip.setText("Skip");
            skip.setTextColor(Color.WHITE);
            skip.setBackgroundColor(Color.DKGRAY);
            skip.setPadding(32, 16, 32, 16);
            skip.setOnClickListener(v -> dismiss());
            adView.addView(skip, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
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

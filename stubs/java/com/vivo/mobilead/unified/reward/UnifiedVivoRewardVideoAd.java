// Stand-in for the vivo ad SDK (ad service): reward video ad shown in a full-screen dialog.
package com.vivo.mobilead.unified.reward;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private boolean loaded;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        final String positionId = params.getPositionId();
        handler.post(() -> {
            if (TextUtils.isEmpty(positionId)) {
                listener.onAdFailed(new VivoAdError(402, "empty position id"));
                return;
            }
            loaded = true;
            listener.onAdReady();
        });
    }

    // A loaded ad is used up by showing it. Watching it to its close earns the reward.
    public void showAd(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        FrameLayout adView = new FrameLayout(activity);
        adView.setBackgroundColor(0xFF6A1B9A);
        adView.setOnClickListener(v -> listener.onAdClick());
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(48);
        adView.addView(ad, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setPadding(32, 16, 32, 16);
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onRewardVerify();
            listener.onAdClose();
        });
        adView.addView(close, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(adView);
        dialog.setOnShowListener(d -> listener.onAdShow());
        dialog.show();
    }
}

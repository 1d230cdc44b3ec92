// Stand-in for the vivo ad SDK (ad service): reward video ad shown in a full-screen dialog.
package com.vivo.mobilead.unified.reward;


import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import stubs.AdView;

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
        FrameLayout adView = AdView.create(activity, 0xFF6A1B9A, 48, "Close", v -> listener.onAdClick(), v -> {
            dialog.dismiss();
            // No video plays, so even an immediate close reports onRewardVerify; in the vivo SDK
            // the reward follows playing the video.
            listener.onRewardVerify();
            listener.onAdClose();
        });
        dialog.setContentView(adView);
        dialog.setOnShowListener(d -> listener.onAdShow());
        dialog.show();
    }
}

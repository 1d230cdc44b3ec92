// Stand-in for the vivo ad SDK (ad service): interstitial video ad shown in a full-screen dialog.
package com.vivo.mobilead.unified.interstitial;


import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import stubs.AdView;

public class UnifiedVivoInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;
    private boolean loaded;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadVideoAd() {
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

    // A loaded ad is used up by showing it.
    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        FrameLayout adView = AdView.create(activity, 0xFF00897B, 48, "Close", v -> listener.onAdClick(), v -> {
            dialog.dismiss();
            // No video plays here, so closing reports completion, and onVideoCached, onVideoPlay,
            // onVideoPause and onVideoError are never called, while the vivo SDK reports these
            // from real playback.
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
            listener.onAdClose();
        });
        dialog.setContentView(adView);
        dialog.setOnShowListener(d -> {
            listener.onAdShow();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        });
        dialog.show();
    }
}

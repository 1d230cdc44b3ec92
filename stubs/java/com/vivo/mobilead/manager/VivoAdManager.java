// Stand-in for the vivo ad SDK (ad service): SDK start-up; succeeds when the media id is non-empty.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        final String mediaId = config.getMediaId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(mediaId)) {
                callback.failed(new VivoAdError(402, "empty media id"));
            } else {
                callback.suceess();
            }
        });
    }
}

// Stand-in for the vivo ad SDK (ad service): answer of VivoAdManager.init.
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    // Spelled as in the SDK.
    void suceess();

    void failed(VivoAdError error);
}

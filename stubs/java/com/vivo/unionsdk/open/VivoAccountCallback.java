// Stand-in for the vivo union SDK (sign-in, exit): account sign-in results.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openid, String authtoken, String userInfo);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}

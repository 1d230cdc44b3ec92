// Stand-in for the Tencent QQ SDK (sign-in, share): the listener of every request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
